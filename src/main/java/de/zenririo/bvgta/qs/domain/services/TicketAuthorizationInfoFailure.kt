package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// A failed lookup yields no info instead of an error.
internal class TicketAuthorizationInfoFailure(private val continuation: Continuation<TicketAuthorizationInfo?>) :
    (Throwable) -> Unit {
    /**
     * The throwable is dropped, so callers cannot tell a failed lookup from missing info.
     */
    override operator fun invoke(p1: Throwable) {
        continuation.resume(null)
    }
}
