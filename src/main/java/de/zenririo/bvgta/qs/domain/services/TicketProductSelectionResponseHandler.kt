/*
 * Routes a raw ticket product response through the service's response handler, either to the
 * success handler, which builds the product, or to the error handler, which yields null.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation

class TicketProductSelectionResponseHandler(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<TicketProduct?>
) : (Result<Map<String, Any>>) -> Unit {
    override fun invoke(value: Result<Map<String, Any>>) {
        service.tbeResponseHandleService.handleResult(value, TicketProductSelectionSuccessHandler(continuation, service), TicketProductSelectionErrorHandler(continuation))    }
}
