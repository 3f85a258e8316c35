/*
 * Success callback for a single ticket's authorization info request: it may first ask the service
 * to confirm that the info was provided, then resumes the caller with the parsed
 * TicketAuthorizationInfo.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TicketAuthorizationInfoSuccess(
    private val sendConfirmation: Boolean?,
    private val impl: TicketingServiceImpl,
    private val language: Language,
    private val ticketId: String,
    private val continuation: Continuation<TicketAuthorizationInfo>
) : (Map<String, Any>) -> Unit {
    override operator fun invoke(p1: Map<String, Any>) {
        // Only an explicit true triggers the confirmation; null and false both skip it. The
        // confirmation call runs before the caller resumes.
        if (sendConfirmation == true) {
            impl.confirmTicketAuthorizationInfoProvided(language, ticketId)
        }
        continuation.resume(TicketAuthorizationInfo.fromMap(p1))
    }
}
