package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Error callback for purchase cart request in direct purchase.
 *
 * @property service Active service instance.
 * @property continuation Continuation of active coroutine.
 */
internal class DirectPurchaseCartErrorCallback(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<EditTicketResult>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A "404" message means the server no longer has the cart, so the stored cart is deleted
        // before resuming with CART_NOT_FOUND. Any other failure resumes with ERROR.
        if (it.message == "404") {
            service.appStore.dispatch(DeleteCart)
            continuation.resume(EditTicketResult.CART_NOT_FOUND)
        } else {
            continuation.resume(EditTicketResult.ERROR)
        }
    }
}
