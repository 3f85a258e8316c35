package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

internal class DeleteCompleteItemErrorHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        // Arguments are evaluated only when callback is non-null, so without a callback a 404
        // never dispatches DeleteCart. Unlike adding, there is no LIMIT case.
        callback?.invoke(
            // The error message carries the HTTP status code
            when (it.message) {
                "404" -> {
                    service.appStore.dispatch(DeleteCart)
                    EditTicketResult.CART_NOT_FOUND
                }

                else -> EditTicketResult.ERROR
            }
        )
    }
}
