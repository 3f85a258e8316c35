/*
 * Maps any refresh failure to ERROR for the optional callback, ignoring the throwable's type and
 * message.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class AddToCartRefreshErrorHandler(
    private val callback: ((EditTicketResult) -> Unit)?
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        callback?.invoke(EditTicketResult.ERROR)
    }
}
