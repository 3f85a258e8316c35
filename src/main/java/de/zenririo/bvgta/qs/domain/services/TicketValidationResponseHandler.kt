/*
 * Routes a raw validation response through the service's response handler: success builds a
 * TicketProduct and error wraps the throwable, and both end as a Result on the shared
 * continuation.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation

class TicketValidationResponseHandler(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<Result<TicketProduct>>
) : (Result<Map<String, Any>>) -> Unit {
    override fun invoke(value: Result<Map<String, Any>>) {
        service.tbeResponseHandleService.handleResult(
            value,
            TicketValidationSuccessHandler(continuation, service),
            TicketValidationErrorHandler(continuation)
        )
    }
}
