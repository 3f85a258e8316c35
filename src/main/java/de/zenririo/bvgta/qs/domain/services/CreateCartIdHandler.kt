/*
 * Second step of cart creation: with the new cart id, fetches that cart via getCart and lets
 * CreateCartDetailsResultHandler deliver its details to the callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartIdHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?
) : (String) -> Unit {
    override operator fun invoke(cartId: String) {
        service.ticketingRepository.getCart(
            cartId,
            CreateCartDetailsResultHandler(service, callback, cartId)
        )
    }
}
