/*
 * Turns a failed item-count update into an EditTicketResult. The message "404" deletes the cart in
 * the app store and reports CART_NOT_FOUND; any other error reports ERROR.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

internal class UpdateItemCountErrorHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        val result = if (it.message == "404") {
            service.appStore.dispatch(DeleteCart)
            EditTicketResult.CART_NOT_FOUND
        } else {
            EditTicketResult.ERROR
        }
        callback?.invoke(result)
    }

}
