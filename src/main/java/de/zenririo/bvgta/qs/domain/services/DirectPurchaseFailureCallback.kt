package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Failure callback for cart request in direct purchase.
 *
 * @property continuation Continuation of active coroutine.
 */
internal class DirectPurchaseFailureCallback(private val continuation: Continuation<EditTicketResult>) :
    (Throwable) -> Unit {
    /**
     * Any failure of the cart request ends the direct purchase with ERROR, whatever the cause.
     */
    override fun invoke(it: Throwable) {
        continuation.resume(EditTicketResult.ERROR)
    }
}
