/*
 * On success, writes the returned data into the cart with the given id through the service first,
 * then reports SUCCESS to the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class UpdateItemCountSuccessHandler(
    private val service: TicketingServiceImpl,
    private val cartId: String,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Map<String, Any>) -> Unit {
    override fun invoke(data: Map<String, Any>) {
        service.updateCartByDataMap(cartId, data)
        callback?.invoke(EditTicketResult.SUCCESS)
    }

}
