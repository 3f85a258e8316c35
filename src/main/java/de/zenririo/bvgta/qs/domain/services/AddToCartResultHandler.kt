/*
 * Routes an add-to-cart result through handleResult with a data handler that writes the response
 * map into the cart and an error handler that maps status messages to LIMIT, CART_NOT_FOUND or
 * ERROR.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart

internal class AddToCartResultHandler(
    private val service: TicketingServiceImpl,
    private val cart: TicketCart,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Result<Any>) -> Unit {
    override operator fun invoke(result: Result<Any>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandler = AddToCartDataHandler(service, cart, callback),
            errorHandler = AddToCartErrorHandler(callback, service)
        )
    }
}
