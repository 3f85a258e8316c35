/*
 * Declares the ticket store contract: picking products, loading product categories and ticket
 * history, and running a cart through create, add, remove and purchase, or buying directly without
 * a cart. Most calls report through a callback rather than a return value. Cart edits report an
 * EditTicketResult, createCart excepted. Selection, fetching and validation mostly report a
 * Boolean.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.persistence.preferences.Language

interface TicketingService {

    val validityOffset: Long

    fun clearSelectedTicketProduct()
    /**
     * The callback is nullable and defaults to null, so callers may fire the selection and ignore
     * its outcome.
     */
    fun selectTicketProduct(productId: String, callback: ((Boolean) -> Unit)? = null)

    fun clearLastTicketFetch()

    fun refreshTicketsData(callback: (() -> Unit)? = null)

    /**
     * All three parameters have defaults, so a bare call passes force false and no explicit
     * language.
     */
    fun fetchTicketProductCategoriesWithTicketProducts(
        force: Boolean = false,
        language: Language? = null,
        callback: ((Boolean) -> Unit)? = null
    )

    fun refreshTicketDataHistory(callback: ((Boolean) -> Unit)? = null)

    fun refreshCartData(cartId: String? = null, callback: ((EditTicketResult) -> Unit)? = null)

    /**
     * The callback receives the new cart id, its total price and its items, not an EditTicketResult
     * like the other cart operations; all three are null on failure.
     */
    fun createCart(itemBookmark: String, callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)? = null)

    fun addToCart(itemBookmark: String, callback: ((EditTicketResult) -> Unit)? = null)

    fun directPurchase(
        itemBookmark: String,
        params: CartPurchaseParams,
        callback: ((EditTicketResult) -> Unit)? = null
    )

    /**
     * With all left at its default of false, the call is not asked to remove every unit of the
     * item.
     */
    fun removeFromCart(item: TicketCartItem, all: Boolean = false, callback: ((EditTicketResult) -> Unit)? = null)

    fun purchaseCart(cartId: String, params: CartPurchaseParams, callback: ((EditTicketResult) -> Unit)? = null)

    fun selectTicketProductInStore(productId: String)

    /**
     * Unlike most callbacks here, this one has no default, so callers must pass it, even as null.
     */
    fun selectMultiTripTicketProduct(matchingCode: String, callback: ((Boolean) -> Unit)?)

    /**
     * The callback is required but receives a nullable String.
     */
    fun resolveMultiTripTicketIds(details: MultiTripTicketDetails, callback: (String?) -> Unit)

    /**
     * Answers synchronously, without a callback.
     */
    fun ticketConfigNeedsLogin(product: TicketProduct): Boolean

    fun validateTicketConfig(
        productId: String,
        selectedOptions: List<TicketConfigSelectedOption>,
        callback: ((Boolean) -> Unit)? = null
    )

}
