package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.persistence.preferences.Language

import kotlin.coroutines.Continuation

/**
 * Response callback for cart request in direct purchase.
 *
 * @property service Active service instance.
 * @property params Purchase parameters.
 * @property lang Language for purchase model localization.
 * @property continuation Continuation of active coroutine.
 */
internal class DirectPurchaseResponseCallback(
    private val service: TicketingServiceImpl,
    private val params: CartPurchaseParams,
    private val lang: Language,
    private val continuation: Continuation<EditTicketResult>
) : (Result<Any?>) -> Unit {
    /**
     * This is the first step of direct purchase. The cart id goes to DirectPurchaseCartIdCallback,
     * which issues the purchase request. A Throwable resumes with ERROR and deletes no cart.
     */
    override fun invoke(result: Result<Any?>) {
        service.tbeResponseHandleService.handleResult(
            result,
            DirectPurchaseCartIdCallback(service, params, lang, continuation),
            DirectPurchaseFailureCallback(continuation)
        )
    }
}
