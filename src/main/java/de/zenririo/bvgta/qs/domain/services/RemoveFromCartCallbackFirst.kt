/*
 * Adapts an optional EditTicketResult callback into a function object that passes on every result
 * it receives.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class RemoveFromCartCallbackFirst(private val callback: ((EditTicketResult) -> Unit)?) :
    (EditTicketResult) -> Unit {

    override fun invoke(success: EditTicketResult) {
        // With a null callback the result is dropped.
        callback?.invoke(success)
    }
}
