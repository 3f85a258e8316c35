/*
 * Applies the response map of a successful item deletion to the cart with the given id, then
 * reports SUCCESS to the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class DeleteCompleteItemDataHandler(
    private val service: TicketingServiceImpl,
    private val cartId: String,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Map<String, Any>) -> Unit {
    override operator fun invoke(data: Map<String, Any>) {
        service.updateCartByDataMap(cartId, data)
        callback?.invoke(EditTicketResult.SUCCESS)
    }
}
