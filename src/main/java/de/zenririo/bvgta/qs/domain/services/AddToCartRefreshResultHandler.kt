/*
 * Routes a cart-refresh result through handleResult, pairing AddToCartRefreshCartIdHandler for a
 * returned cart id with AddToCartRefreshErrorHandler for failures; both report to the same
 * callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class AddToCartRefreshResultHandler (
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Result<Any>) -> Unit {
    override operator fun invoke(result: Result<Any>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandler = AddToCartRefreshCartIdHandler(service, callback),
            errorHandler = AddToCartRefreshErrorHandler(callback)
        )
    }
}
