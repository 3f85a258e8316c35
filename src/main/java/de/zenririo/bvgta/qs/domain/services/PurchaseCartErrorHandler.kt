/*
 * Resumes a waiting cart purchase with a failure result, and clears the stored cart when the
 * server reports the cart missing.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseCartErrorHandler(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<EditTicketResult?>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only the exact message "404" means a missing cart; any other message, including null,
        // gives ERROR.
        if (it.message == "404") {
            service.appStore.dispatch(DeleteCart)
            continuation.resume(EditTicketResult.CART_NOT_FOUND)
        } else
            continuation.resume(EditTicketResult.ERROR)
    }
}
