/*
 * Applies a successful add-to-cart response map to the cart via updateCartByDataMap, keyed by the
 * cart's cartId, then reports SUCCESS to the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart

internal class AddToCartDataHandler(
    private val service: TicketingServiceImpl,
    private val cart: TicketCart,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Map<String, Any>) -> Unit {
    override operator fun invoke(data: Map<String, Any>) {
        service.updateCartByDataMap(cart.cartId, data)
        callback?.invoke(EditTicketResult.SUCCESS)
    }
}
