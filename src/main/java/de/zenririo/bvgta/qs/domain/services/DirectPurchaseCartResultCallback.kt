package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

import kotlin.coroutines.Continuation

/**
 * Result callback for purchase cart request in direct purchase.
 *
 * @property service Active service instance.
 * @property continuation Continuation of active coroutine.
 */
internal class DirectPurchaseCartResultCallback(
    private val service: TicketingServiceImpl,
    private val continuation: Continuation<EditTicketResult>
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // This is the second step of direct purchase. Its error callback checks for a missing
        // cart, so a 404 here also clears the stored cart.
        service.tbeResponseHandleService.handleResult(
            result,
            DirectPurchaseSuccessCallback(continuation),
            DirectPurchaseCartErrorCallback(service, continuation)
        )
    }
}
