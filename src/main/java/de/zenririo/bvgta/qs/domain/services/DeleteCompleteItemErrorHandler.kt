package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

internal class DeleteCompleteItemErrorHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        // The result is computed before the callback is invoked, so a 404 dispatches DeleteCart
        // even without a callback. Unlike adding, there is no LIMIT case.
        val result =
            // The error message carries the HTTP status code
            when (it.message) {
                "404" -> {
                    service.appStore.dispatch(DeleteCart)
                    EditTicketResult.CART_NOT_FOUND
                }

                else -> EditTicketResult.ERROR
            }
        callback?.invoke(result)
    }
}
