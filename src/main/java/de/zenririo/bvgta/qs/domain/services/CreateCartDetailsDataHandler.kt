/*
 * Turns a fetched cart map into the callback's (cartId, total, items) triple, with items converted
 * by createTicketCartItemsFromRequest.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartDetailsDataHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?,
    private val cartId: String
) : (Map<String, Any>) -> Unit {
    override operator fun invoke(data: Map<String, Any>) {
        // toInt truncates, so 12.9 becomes 12; a missing totalPrice gives null.
        val total = (data["totalPrice"] as Double?)?.toInt()

        val cartItems =
            service.createTicketCartItemsFromRequest(data["items"] as List<TicketCartItem>?)

        callback?.invoke(cartId, total, cartItems)
    }
}
