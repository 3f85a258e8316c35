package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A success handler that resumes the continuation with the ticket list read from a Map
 */
class TicketListForCustomerSuccessHandler(
    private val continuation: Continuation<TicketListForCustomer?>
) : (Map<String, Any>) -> Unit {
    /**
     * A continuation may be resumed only once, so this must not run twice or alongside the error
     * handler.
     */
    override fun invoke(it: Map<String, Any>) {
        continuation.resume(TicketListForCustomer.fromMap(it));
    }
}
