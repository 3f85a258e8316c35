/*
 * Carries a cart id with an optional total price and optional cart items; both default to null, so
 * a caller may pass only the id.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

data class UpdateCart(val cartId: String, val totalPrice: Int? = null, val cartItems: List<TicketCartItem>? = null): Action
