/*
 * Success callback for a customer's multi-trip ticket list request: it builds
 * MultiTripTicketListForCustomer from the received map and resumes the waiting coroutine with that
 * value.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketListForCustomer

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MultiTripTicketListSuccess(private val continuation: Continuation<MultiTripTicketListForCustomer>) :
    (Map<String, Any>) -> Unit {
    override operator fun invoke(p1: Map<String, Any>) {
        continuation.resume(MultiTripTicketListForCustomer.fromMap(p1))
    }
}
