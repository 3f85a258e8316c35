/*
 * Failure callback for a customer's multi-trip ticket list request: it resumes the waiting
 * coroutine by throwing the reported Throwable at its suspension point.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketListForCustomer

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class MultiTripTicketListFailure(private val continuation: Continuation<MultiTripTicketListForCustomer>) :
    (Throwable) -> Unit {
    override operator fun invoke(p1: Throwable) {
        continuation.resumeWithException(p1)
    }
}
