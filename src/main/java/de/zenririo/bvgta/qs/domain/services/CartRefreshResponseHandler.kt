/*
 * Routes a cart-fetch result through the shared response handler: success goes to
 * CartRefreshSuccess with the cart id and callback, failure to CartRefreshFailure with the
 * callback only.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class CartRefreshResponseHandler<T>(
    private val service: TicketingServiceImpl,
    private val cartId: String,
    private val callback: ((EditTicketResult) -> Unit)?,
) : (Result<T>) -> Unit {
    /**
     * Fresh success and failure handlers are built on every invocation; the nullable callback is
     * passed through.
     */
    override fun invoke(result: Result<T>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            onSuccess = CartRefreshSuccess(
                service = service,
                cartId = cartId,
                callback = callback,
            ),
            onFailure = CartRefreshFailure(
                service = service,
                callback = callback,
            ),
        )
    }
}
