/*
 * Refreshes cart data for the cart id returned after an add, then reports SUCCESS; a null callback
 * still triggers the refresh.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class AddToCartRefreshCartIdHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (String) -> Unit {
    override operator fun invoke(cartId: String) {
        service.refreshCartData(cartId)
        callback?.invoke(EditTicketResult.SUCCESS)
    }
}
