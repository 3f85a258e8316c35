/*
 * When a cart refresh succeeds, writes the returned data into the cart with the given id, then
 * reports SUCCESS through the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

class RefreshCartDataSuccessHandler(
    private val service: TicketingServiceImpl,
    private val id: String,
    private val callback: ((EditTicketResult) -> Unit)?,
) : (Map<String, Any>) -> Unit {
    override fun invoke(data: Map<String, Any>) {
        service.updateCartByDataMap(id, data)
        if (callback != null) {
            callback(EditTicketResult.SUCCESS)
        }
    }
}
