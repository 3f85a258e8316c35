/*
 * When a cart refresh fails, drops the stored cart and reports ERROR through the optional
 * callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

class RefreshCartDataErrorHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        service.appStore.dispatch(DeleteCart)
        // If the callback is null, the cart is still cleared but nothing is reported.
        if (callback != null) {
            callback(EditTicketResult.ERROR)
        }
    }
}
