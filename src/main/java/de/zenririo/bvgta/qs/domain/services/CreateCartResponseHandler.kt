/*
 * First step of cart creation: routes the create response through handleResult, where a returned
 * cart id continues to CreateCartIdHandler's fetch and a failure becomes three nulls through
 * CreateCartFailureHandler.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartResponseHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?
) : (Result<Any>) -> Unit {
    override operator fun invoke(result: Result<Any>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandler = CreateCartIdHandler(service, callback),
            errorHandler = CreateCartFailureHandler(callback)
        )
    }
}
