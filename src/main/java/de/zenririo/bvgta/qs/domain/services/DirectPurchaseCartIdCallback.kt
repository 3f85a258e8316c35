package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.persistence.preferences.Language

import kotlin.coroutines.Continuation

/**
 * Cart id callback for cart request in direct purchase.
 *
 * @property service Active service instance.
 * @property params Purchase parameters.
 * @property lang Language for purchase model localization.
 * @property continuation Continuation of active coroutine.
 */
internal class DirectPurchaseCartIdCallback(
    private val service: TicketingServiceImpl,
    private val params: CartPurchaseParams,
    private val lang: Language,
    private val continuation: Continuation<EditTicketResult>
) : (String) -> Unit {
    /**
     * This step never resumes the continuation itself. It uses the cart id to start the purchase
     * and hands the continuation on to the purchase callbacks, which resume it.
     */
    override fun invoke(cartId: String) {
        service.ticketingRepository.purchaseCart(
            cartId,
            params,
            lang,
            DirectPurchaseCartResultCallback(service, continuation)
        )
    }
}
