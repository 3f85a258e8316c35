package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

internal class AddToCartErrorHandler(
    private val callback: ((EditTicketResult) -> Unit)?,
    private val service: TicketingServiceImpl
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        // The result is evaluated before the callback check, so a 404 always
        // dispatches DeleteCart. A null message gives ERROR.
        val result =
            // The error message carries the HTTP status code
            when (it.message) {
                "400" -> EditTicketResult.LIMIT
                "404" -> {
                    service.appStore.dispatch(DeleteCart)
                    EditTicketResult.CART_NOT_FOUND
                }

                else -> EditTicketResult.ERROR
            }
        callback?.invoke(result)
    }
}
