/*
 * Reports a failed cart-details fetch by passing null for cartId, total and items to the optional
 * callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartDetailsErrorHandler(
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        callback?.invoke(null, null, null)
    }
}
