/*
 * Declares the ticketing back-end contract for carts, products, customer tickets, multi-trip
 * tickets, external objects and ticket-config validation. Every result arrives through a callback
 * that wraps Kotlin's Result, so the caller handles success and failure in one place. All
 * callbacks but fetchSubscriptionTicketLongDescription's are nullable, so a caller can start a
 * request without listening for its outcome. Cart operations take the cart id that createCart
 * reports back. Most payloads are untyped maps that callers must parse themselves.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.persistence.preferences.Language

/**
 * Every call reports through a callback with raw map payloads.
 */
interface TicketingRepository {

    fun getCart(cartId: String, callback: ((Result<Map<String, Any>>) -> Unit)?)
    /**
     * A cart is created together with its first item. The result is the new cart id.
     */
    fun createCart(initialItem: String, callback: ((Result<String>) -> Unit)?)
    fun deleteCart(cartId: String, callback: ((Result<Map<String, Any>>) -> Unit)?)
    fun addCartItem(cartId: String, cartItem: String, callback: ((Result<Map<String, Any>>) -> Unit)?)
    /**
     * Replaces the item with the given integer id in that cart, setting both its new item string
     * and its count.
     */
    fun updateCartItem(cartId: String, itemId: Int, newItem: String, newItemCount: Int, callback: ((Result<Map<String, Any>>) -> Unit)?)
    fun deleteCartItem(cartId: String, itemId: Int, callback: ((Result<Map<String, Any>>) -> Unit)?)
    /**
     * The purchase reports an Int, unlike the map payloads that the other cart calls return.
     */
    fun purchaseCart(cartId: String, params: CartPurchaseParams, language: Language, callback: ((Result<Int>) -> Unit)?)
    fun requestProductCategories(language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)


    fun requestTicketProduct(productId: String, language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)
    /**
     * Looks up a multi-trip product by matching code, whereas requestTicketProduct looks one up by
     * product id.
     */
    fun requestMultiTripTicketProduct(matchingCode: String, language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)

    /**
     * Loads the text behind [url], used as a product's long description.
     */
    fun fetchSubscriptionTicketLongDescription(url: String, callback: (Result<String>) -> Unit)

    /**
     * limit defaults to 100, while onlyActive is nullable but has no default, so every caller must
     * pass it, even if only null.
     */
    fun getTicketListForCustomer(customerId: String, language: Language, limit: Int = 100, onlyActive: Boolean?,
                                 callback: ((Result<Map<String, Any>>) -> Unit)?)

    fun getTicketAuthorizationInfo(customerId: String, ticketId: String, language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)

    /**
     * Confirmation needs only the ticket id, whereas fetching authorization info also needs the
     * customer id.
     */
    fun postTicketAuthorizationConfirmation(ticketId: String, language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)

    fun getMultiTripTicketDetailInformation(customerId: String, multiTripTicketId: String, language: Language, callback: ((Result<Map<String, Any>>) -> Unit)?)

    /**
     * onlyRedeemable defaults to true, so callers that omit it get redeemable tickets only.
     */
    fun getMultiTripTicketListForCustomer(customerId: String, language: Language, onlyRedeemable: Boolean = true,
                                 callback: ((Result<Map<String, Any>>) -> Unit)?)


    /**
     * key may be null, and continuationToken defaults to null when it is omitted.
     */
    fun getExternalObjects(customerId: String, language: Language, key: String?, continuationToken: String? = null,
                           callback: ((Result<Map<String, Any>>) -> Unit)?)

    /**
     * Validates the list of selected options against the given product id in the given language.
     */
    fun validateTicketConfig(productId: String, language: Language, selectedOptions: List<TicketConfigSelectedOption>,
                             callback: ((Result<Map<String, Any>>) -> Unit)?)
}
