/*
 * Refreshes a ticket cart by asking the repository for it and routing the reply through
 * CartRefreshResponseHandler, which reports the outcome to the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun TicketingServiceImpl.refreshCartDataBody(
    cartId: String?,
    callback: ((EditTicketResult) -> Unit)?,
) {
    // Without an explicit id, fall back to the cart currently held in the store.
    val resolvedCartId = cartId
        ?: appStore.state.ticketingState.cart.firstOrNull()?.cartId

    // With no id given and no cart in the store, nothing is fetched and any callback gets ERROR at
    // once.
    if (resolvedCartId != null) {
        ticketingRepository.getCart(
            cartId = resolvedCartId,
            callback = CartRefreshResponseHandler(
                service = this,
                cartId = resolvedCartId,
                callback = callback,
            ),
        )
    } else {
        callback?.invoke(EditTicketResult.ERROR)
    }
}
