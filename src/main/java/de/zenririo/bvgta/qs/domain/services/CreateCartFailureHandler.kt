/*
 * Reports a failed cart creation as three nulls to the optional callback, the same shape as a
 * failed details fetch.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartFailureHandler(
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?,
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        callback?.invoke(null, null, null)
    }
}
