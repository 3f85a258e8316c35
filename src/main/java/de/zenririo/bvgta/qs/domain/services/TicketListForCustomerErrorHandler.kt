/*
 * Fails the waiting ticket-list request by throwing the error at the suspension point, rather than
 * resuming with null.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TicketListForCustomerErrorHandler(
    private val continuation: Continuation<TicketListForCustomer?>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resumeWithException(it);
    }
}
