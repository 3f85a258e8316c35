/*
 * Success callback for a multi-trip ticket details request: it converts the received map into
 * MultiTripTicketDetails and resumes the suspended caller with it.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MultiTripTicketDetailSuccess(private val continuation: Continuation<MultiTripTicketDetails>) :
    (Map<String, Any>) -> Unit {
    override operator fun invoke(p1: Map<String, Any>) {
        continuation.resume(MultiTripTicketDetails.fromMap(p1))
    }
}
