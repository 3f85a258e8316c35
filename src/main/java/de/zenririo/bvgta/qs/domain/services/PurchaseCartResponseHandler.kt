/*
 * Takes the raw purchase response and lets the service's response handler route it to the success
 * or error handler, which share one continuation.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import kotlin.coroutines.Continuation

class PurchaseCartResponseHandler(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<EditTicketResult?>
) : (Result<Int>) -> Unit {
    override fun invoke(value: Result<Int>) {
        service.tbeResponseHandleService.handleResult(
            value,
            PurchaseCartSuccessHandler(continuation),
            PurchaseCartErrorHandler(service, continuation)
        )
    }
}
