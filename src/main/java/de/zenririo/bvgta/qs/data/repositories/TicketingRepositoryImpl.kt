/*
 * Gives the app's ticketing repository its REST access: product catalog and selection checks,
 * carts and their purchase, and the customer's tickets, multi-trip tickets and external objects.
 * Three Retrofit interfaces are built against one shared base URL and header set, and each public
 * method builds a call and hands it to RetrofitRequestHandler together with the caller's callback.
 * Calls that need a user are built only inside the block passed to performActionWithFreshTokens,
 * which supplies the access token used in the "Bearer" header. The only mutable state is
 * onSecurePaymentCallback. purchaseCart either reports a status code at once or stores that
 * callback and opens a custom tab, and the new-intent listener registered in init later answers it
 * with 200 or 404 when the app receives a matching redirect.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import de.zenririo.bvgta.qs.data.RetrofitRequestHandler
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.Language
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * This class is responsible for getting tickets handling
 * It contains methods to get ticket, validate tickets and purchase tickets
 */
class TicketingRepositoryImpl(
    private val context: ComponentActivity,
    private val env: EnvironmentProvider,
    private val authStateDataManager: AuthStateDataManager,
) : TicketingRepository {

    /**
     * Catalog and selection-dialog endpoints; every method sends the chosen language in
     * Accept-Language, and the relative paths are resolved against the base URL built in
     * ticketEndpoints.
     */
    private interface TicketEndpoints {
        @GET("tariffs/products")
        fun requestCategories(@Header("Accept-Language") languageKey: String): Call<Map<String, Any>>

        /**
         * productId fills the {productId} path segment; the response is the raw JSON object as a
         * map.
         */
        @GET("tariffs/products/{productId}")
        fun requestProduct(
            @Header("Accept-Language") languageKey: String,
            @Path("productId") productId: String
        ): Call<Map<String, Any>>

        /**
         * token defaults to null, and Retrofit leaves out a header whose value is null, so this
         * request can also be sent without an Authorization header.
         */
        @POST("tariffs/products/{productId}/dialogs")
        fun validateSelections(
            @Header("Accept-Language") languageKey: String,
            @Header("Authorization") token: String? = null,
            @Path("productId") productId: String,
            @Body body: List<ValidationBodyItem>,
        ): Call<Map<String, Any>>

        /**
         * The product is picked by the matchingCode query parameter rather than a path segment,
         * with the dialog values sent as the JSON body.
         */
        @POST("tariffs/products/dialogs")
        fun requestProductForMultiTripTicket(
            @Header("Accept-Language") languageKey: String,
            @Header("Authorization") token: String? = null,
            @Query("matchingCode") matchingCode: String,
            @Body body: List<ValidationBodyItem>,
        ): Call<Map<String, Any>>

        @GET
        fun requestText(@Url url: String): Call<ResponseBody>
    }

    /**
     * One dialog answer in a request body, serialized as an id/value pair; values are strings even
     * when numeric, such as "0" and "1".
     */
    data class ValidationBodyItem(
        var id: String,
        var value: String,
    )

    /**
     * Customer-bound endpoints; the Authorization token is a non-null parameter here, so every
     * call carries a bearer header.
     */
    private interface CustomerTicketsEndpoints {
        @GET("customers/{customerId}/multi-trip-tickets")
        fun getMultiTripTicketListForCustomer(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("customerId") customerId: String,
            @Query("onlyRedeemable") onlyRedeemable: String,
        ): Call<Map<String, Any>>

        @GET("customers/{customerId}/multi-trip-tickets/{multiTripTicketId}")
        fun getMultiTripTicketDetailInformation(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("customerId") customerId: String,
            @Path("multiTripTicketId") ticketId: String,
        ): Call<Map<String, Any>>

        /**
         * continuationToken and key are nullable; a null value makes Retrofit drop that query
         * parameter instead of sending an empty one.
         */
        @GET("customers/{customerId}/external-objects")
        fun getExternalObjects(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("customerId") customerId: String,
            @Query("continuationToken") continuationToken: String?,
            @Query("key") key: String?,
        ): Call<Map<String, Any>>


        /**
         * onlyActive is a nullable string so the parameter can be left out entirely;
         * getTicketListForCustomer decides its value.
         */
        @GET("customers/{customerId}/tickets")
        fun getTicketListForCustomer(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("customerId") customerId: String,
            @Query("limit") limit: Int,
            @Query("onlyActive") onlyActive: String?,
        ): Call<Map<String, Any>>


        /**
         * Both customerId and ticketId are path segments, so a value containing "/" would be
         * encoded by Retrofit rather than split into new segments.
         */
        @GET("customers/{customerId}/tickets/{ticketId}/authorization")
        fun getTicketAuthorizationInfo(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("customerId") customerId: String,
            @Path("ticketId") ticketId: String,
        ): Call<Map<String, Any>>

        /**
         * Unlike the other customer endpoints, the confirmation path holds only the ticket id and
         * no customer id.
         */
        @POST("tickets/{ticketId}/confirmations")
        fun postTicketAuthorizationConfirmation(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("ticketId") ticketId: String,
        ): Call<Map<String, Any>>

    }

    /**
     * Cart endpoints; createCart is typed as a plain String result and purchaseCart as an unparsed
     * ResponseBody so its status, headers and final request can be inspected.
     */
    private interface CartEndpoints {
        @POST("carts")
        fun createCart(
            @Header("Authorization") token: String,
            @Body data: List<CartItem>
        ): Call<String>

        @GET("carts/{cartId}")
        fun getCart(
            @Header("Authorization") token: String,
            @Path("cartId") cartId: String
        ): Call<Map<String, Any>>

        @DELETE("carts/{cartId}")
        fun deleteCart(
            @Header("Authorization") token: String,
            @Path("cartId") cartId: String
        ): Call<Map<String, Any>>

        @POST("carts/{cartId}/items")
        fun addCartItem(
            @Header("Authorization") token: String,
            @Path("cartId") cartId: String,
            @Body cartItem: CartItem
        ): Call<Map<String, Any>>

        /**
         * itemId is an Int path segment, while the cart id stays a string.
         */
        @PUT("carts/{cartId}/items/{itemId}")
        fun updateCartItem(
            @Header("Authorization") token: String,
            @Path("cartId") cartId: String,
            @Path("itemId") itemId: Int,
            @Body cartItem: CartItem
        ): Call<Map<String, Any>>

        @DELETE("carts/{cartId}/items/{itemId}")
        fun deleteCartItem(
            @Header("Authorization") token: String,
            @Path("cartId") cartId: String,
            @Path("itemId") itemId: Int
        ): Call<Map<String, Any>>

        @POST("carts/{cartId}/orders")
        fun purchaseCart(
            @Header("Authorization") token: String,
            @Header("Accept-Language") languageKey: String,
            @Path("cartId") cartId: String,
            @Body data: CartPurchaseParams
        ): Call<ResponseBody>

    }

    /**
     * A cart line as sent to the server; count is a string, e.g. "1" for a new item or "3" after
     * updateCartItem with a count of 3.
     */
    data class CartItem(var bookmark: String, var count: String)

    /**
     * The base URL is "<ENV_API_TICKETS_URL>/<ENV_API_TICKETS_VERSION>/"; the trailing slash is
     * needed because Retrofit requires a base URL ending in "/" for relative paths. Each env.pair
     * result is force-unwrapped, so a missing key throws while this repository is being
     * constructed.
     */
    private var ticketEndpoints = RetrofitRequestHandler.getInstance(
        baseUrl = "${env.get("ENV_API_TICKETS_URL")}" +
                "/${env.get("ENV_API_TICKETS_VERSION")}/",
        "Accept" to "*/*",
        env.pair("ENV_API_TICKETS_KEY")!!,
        env.pair("ENV_API_TICKETS_CHANNEL")!!,
        env.pair("ENV_API_TICKETS_TENANT")!!
    ).create(TicketEndpoints::class.java)

    /**
     * Same base URL and headers as ticketEndpoints, bound to the customer ticket interface.
     */
    private var customerEndpoints = RetrofitRequestHandler.getInstance(
        baseUrl = "${env.get("ENV_API_TICKETS_URL")}" +
                "/${env.get("ENV_API_TICKETS_VERSION")}/",
        "Accept" to "*/*",
        env.pair("ENV_API_TICKETS_KEY")!!,
        env.pair("ENV_API_TICKETS_CHANNEL")!!,
        env.pair("ENV_API_TICKETS_TENANT")!!
    ).create(CustomerTicketsEndpoints::class.java)

    /**
     * Same configuration again, bound to the cart interface.
     */
    private var cartEndpoints = RetrofitRequestHandler.getInstance(
        baseUrl = "${env.get("ENV_API_TICKETS_URL")}" +
                "/${env.get("ENV_API_TICKETS_VERSION")}/",
        "Accept" to "*/*",
        env.pair("ENV_API_TICKETS_KEY")!!,
        env.pair("ENV_API_TICKETS_CHANNEL")!!,
        env.pair("ENV_API_TICKETS_TENANT")!!
    ).create(CartEndpoints::class.java)

    /**
     * This method gets all product categories.
     * It takes the language as a parameter to determine the language of the returned data.
     * Use callback to handle the return value
     */
    override fun requestProductCategories(
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        /**
         * A null callback is replaced by an empty lambda, so the request is still sent and its
         * result is discarded.
         */
        RetrofitRequestHandler.enqueueRequest(
            ticketEndpoints.requestCategories(
                languageKey = language.languageKey
            ),
            callback ?: {}
        )
    }

    /**
     * This method gets a product using a given [productId].
     * It takes the language as a parameter to determine the language of the returned data.
     * Use callback to handle the return value
     */
    override fun requestTicketProduct(
        productId: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // The product request needs no token and runs immediately, not inside
        // performActionWithFreshTokens.
        RetrofitRequestHandler.enqueueRequest(
            ticketEndpoints.requestProduct(
                languageKey = language.languageKey,
                productId = productId
            ),
            callback ?: {}
        )
    }


    /**
     * Requests the product for a multi-trip ticket by its matching code, always sending the fixed
     * dialog answers credits "0" and segments "1".
     */
    override fun requestMultiTripTicketProduct(
        matchingCode: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // The call is built only once the fresh token is available, so it is sent from inside the
        // token callback.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->

            RetrofitRequestHandler.enqueueRequest(
                ticketEndpoints.requestProductForMultiTripTicket(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    matchingCode = matchingCode,
                    body = listOf(
                        ValidationBodyItem(
                            id = "credits",
                            value = "0"
                        ),
                        ValidationBodyItem(
                            id = "segments",
                            value = "1"
                        ),
                    )
                ),
                callback ?: {}
            )
        }
    }

    /**
     * Fetches a text document from any absolute URL; the base URL and its default headers from
     * ticketEndpoints still apply to the client used.
     */
    override fun fetchSubscriptionTicketLongDescription(url: String, callback: (Result<String>) -> Unit) {
        // mapCatching turns an exception thrown while reading the body with string() into a failed
        // Result instead of letting it escape the callback.
        RetrofitRequestHandler.enqueueRequest(ticketEndpoints.requestText(url)) { result ->
            callback(result.mapCatching { it.string() })
        }
    }

    /**
     * This method validates a list of selected options using a given [productId].
     * A list of selected options and the chosen language can be set using the [selectedOptions] and [language] parameters
     * Use callback to handle the return value
     */
    override fun validateTicketConfig(
        productId: String,
        language: Language,
        selectedOptions: List<TicketConfigSelectedOption>,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // The access token is wrapped in "Bearer " only when it is non-null; otherwise the header
        // is left out and the validation is sent without authorization.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->

            val enqueueRequestValidate = ticketEndpoints.validateSelections(
                token = accessToken?.let { "Bearer $it" },
                languageKey = language.languageKey,
                productId = productId,
                body = selectedOptions.map {
                    // Each selected option becomes one body item, its dialogId as id and its
                    // selectedValue as value, in the order of selectedOptions.
                    ValidationBodyItem(
                        id = it.dialogId,
                        value = it.selectedValue
                    )
                }
            )
            // An empty selectedOptions list still sends the request, with an empty JSON array as
            // the body.
            RetrofitRequestHandler.enqueueRequest(enqueueRequestValidate, callback ?: {})
        }
    }

    /**
     * This method creates a cart for a given ticket [initialItem].
     * The callback should handle the return value
     */
    override fun createCart(initialItem: String, callback: ((Result<String>) -> Unit)?) {
        // Uses enqueue rather than enqueueRequest to match the String-typed createCart call, and
        // the new cart starts with exactly one line holding initialItem with count "1".
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueue(
                cartEndpoints.createCart("Bearer $accessToken", listOf(CartItem(initialItem, "1"))),
                callback ?: {}
            )
        }
    }


    override fun getCart(cartId: String, callback: ((Result<Map<String, Any>>) -> Unit)?) {
        // Reads a cart by id; the result is the cart's JSON as a map.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                cartEndpoints.getCart("Bearer $accessToken", cartId),
                callback ?: {}
            )
        }
    }

    override fun deleteCart(cartId: String, callback: ((Result<Map<String, Any>>) -> Unit)?) {
        // Deletes the whole cart on the server; the response map is passed to the callback as
        // returned.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                cartEndpoints.deleteCart("Bearer $accessToken", cartId),
                callback ?: {}
            )
        }
    }

    override fun addCartItem(
        cartId: String,
        cartItem: String,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // The added item always has count "1"; updateCartItem is the path for setting another
        // count.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                cartEndpoints.addCartItem(
                    "Bearer $accessToken",
                    cartId,
                    CartItem(cartItem, "1")
                ),
                callback ?: {}
            )
        }
    }

    /**
     * Replaces an existing cart line by its itemId with a new item and count; the Int count is
     * turned into a string, e.g. 2 becomes "2".
     */
    override fun updateCartItem(
        cartId: String,
        itemId: Int,
        newItem: String,
        newItemCount: Int,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                cartEndpoints.updateCartItem(
                    "Bearer $accessToken",
                    cartId,
                    itemId,
                    CartItem(newItem, newItemCount.toString())
                ),
                callback ?: {}
            )
        }
    }

    override fun deleteCartItem(
        cartId: String,
        itemId: Int,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // Removes a single line by its itemId, leaving the rest of the cart in place.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                cartEndpoints.deleteCartItem("Bearer $accessToken", cartId, itemId),
                callback ?: {}
            )
        }
    }

    /**
     * Callback of the purchase that is waiting for a secure-payment redirect; it is set by
     * purchaseCart and read by the new-intent listener in init.
     */
    private var onSecurePaymentCallback: ((Result<Int>) -> Unit)? = null


    /**
     * Registered once per repository on the given activity, so redirects into that activity reach
     * onSecurePaymentCallback.
     */
    init {
        // setup payment callback
        context.addOnNewIntentListener {
            // The check is a substring match on the whole intent data string, so any URI that
            // contains this path segment counts as a success redirect.
            val onRedirectSuccess = it.dataString?.contains("ct_result/payment_purchase/success/") == true
            val onRedirectError = it.dataString?.contains("ct_result/payment_purchase/error/") == true
            // An intent that matches neither path is ignored, and nothing is invoked if no
            // purchase is waiting.
            if (onRedirectSuccess) {
                onSecurePaymentCallback?.invoke(Result.success(HttpURLConnection.HTTP_OK))
            } else if (onRedirectError) {
                // An error redirect is still delivered as Result.success carrying 404, so callers
                // tell outcomes apart by the code, not by success or failure.
                onSecurePaymentCallback?.invoke(Result.success(HttpURLConnection.HTTP_NOT_FOUND))
            }
        }
    }

    /**
     * Places the order for a cart; the callback receives the HTTP status code directly or, for a
     * secure payment, later from the redirect listener.
     */
    override fun purchaseCart(
        cartId: String,
        params: CartPurchaseParams,
        language: Language,
        callback: ((Result<Int>) -> Unit)?
    ) {
        // Cleared first so that a redirect arriving while this request runs cannot answer the
        // callback of an earlier purchase.
        onSecurePaymentCallback = null
        // The purchase params are copied with the failure and success redirect URLs taken from the
        // environment; if paymentInformation is null it stays null and no redirect URLs are set.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueWithoutParsing(
                cartEndpoints.purchaseCart(
                    "Bearer $accessToken",
                    language.languageKey,
                    cartId,
                    params.copy(
                        paymentInformation = params.paymentInformation?.copy(
                            failureUrl =
                            env.get("ENV_PAYMENT_PURCHASE_REDIRECT_FAILURE"),
                            successUrl =
                            env.get("ENV_PAYMENT_PURCHASE_REDIRECT_SUCCESS"),
                        )
                    )
                ),
            ) {
                // getOrNull yields null when the call itself failed, which the first branch below
                // handles.
                val response = it.getOrNull()
                // The branches are checked in order: no response, then any response that is not a
                // 200 HTML page, then the secure-payment case. For example a 201, or a 200 with a
                // JSON content type, goes to the second branch, while a 200 carrying exactly
                // "content-type: text/html; charset=utf-8" goes to the third. Header name and
                // value are compared exactly.
                when {


                    /**
                     * This call failed
                     * */
                    response == null -> callback?.invoke(
                        Result.failure(it.exceptionOrNull() ?: Exception())
                    )

                    /**
                     * This is a normal http call
                     * */
                    response.code() != HttpURLConnection.HTTP_OK ||
                            response.headers().none { entry ->
                                entry.first == "content-type" &&
                                        entry.second == "text/html; charset=utf-8"
                            } -> callback?.invoke(Result.success(response.code()))

                    /**
                     * This is a secure payment call: the callback is stored and invoked
                     * later by the secure payment redirect, which is opened in a custom tab.
                     * */
                    else -> {
                        // Stored before the tab opens so that the redirect back into the app finds
                        // the callback of this purchase.
                        onSecurePaymentCallback = callback

                        // The URL of the request that produced the raw response, which after
                        // redirects followed by OkHttp is the last one in the chain.
                        val url = response.raw().request.url

                        // Converted from the OkHttp URL to an Android Uri because the custom tab
                        // launcher takes a Uri.
                        val secureRedirectUri =
                            Uri.parse(url.toString())

                        // The callback is not invoked here; the result arrives only through the
                        // new-intent listener once the payment page redirects back.
                        launchSecurePurchaseRedirect(secureRedirectUri)
                    }
                }
            }
        }
    }

    /**
     * Opens the given URI in a custom tab on top of the activity passed to the constructor.
     */
    private fun launchSecurePurchaseRedirect(redirectUri: Uri) {
        // create a custom tab builder
        val builder = CustomTabsIntent.Builder()

        // set style props
        builder.setShowTitle(true)
        // Turns off the share entry in the tab menu.
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        // Lets the URL bar hide while the page scrolls.
        builder.setUrlBarHidingEnabled(true)

        // build
        val customTabsIntent = builder.build()

        // set flags
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        // Both flags are set on the tab's intent before launchUrl, which starts it from the stored
        // activity.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // open the redirect in the custom tab
        customTabsIntent.launchUrl(context, redirectUri)
    }


    /**
     * This method requests available ticket for the current customer / auth state and
     * returns a list of all available tickets of this customer.
     */
    override fun getTicketListForCustomer(
        customerId: String,
        language: Language,
        limit: Int,
        onlyActive: Boolean?,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // A null onlyActive leaves the query parameter out; true and false are sent as "TRUE" and
        // "FALSE".
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.getTicketListForCustomer(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    customerId = customerId,
                    limit = limit,
                    onlyActive = onlyActive?.let { if (it) "TRUE" else "FALSE" }
                ),
                callback ?: {}
            )
        }
    }

    /**
     * This service gets authorizationInformation for a given customer id and a given ticket id.
     * The callback should handle the return value.
     */
    override fun getTicketAuthorizationInfo(
        customerId: String,
        ticketId: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // Returns the authorization data for one ticket of the given customer; the map is passed
        // on unchanged.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.getTicketAuthorizationInfo(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    customerId = customerId,
                    ticketId = ticketId
                ),
                callback ?: {}
            )
        }
    }

    /**
     * This service posts a ticket authorization confirmation request for a given ticket id.
     * The callback should handle the return value.
     */
    override fun postTicketAuthorizationConfirmation(
        ticketId: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // Sends the confirmation for a ticket id; no body is sent, only the path and headers.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.postTicketAuthorizationConfirmation(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    ticketId = ticketId,
                ),
                callback ?: {}
            )
        }
    }


    /**
     * This method requests available multi trip tickets for the current customer / auth state and
     * returns a list of all available multi trip tickets
     */
    override fun getMultiTripTicketListForCustomer(
        customerId: String,
        language: Language,
        onlyRedeemable: Boolean,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // onlyRedeemable is always sent, as "True" or "False", in a different letter case from the
        // "TRUE"/"FALSE" of getTicketListForCustomer.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.getMultiTripTicketListForCustomer(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    customerId = customerId,
                    onlyRedeemable = if (onlyRedeemable) "True" else "False",
                ),
                callback ?: {}
            )
        }
    }


    /**
     * This method requests the details of a single multi trip ticket
     */
    override fun getMultiTripTicketDetailInformation(
        customerId: String,
        multiTripTicketId: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // The multi-trip ticket id fills the {multiTripTicketId} path segment through the ticketId
        // parameter of the endpoint.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.getMultiTripTicketDetailInformation(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    customerId = customerId,
                    ticketId = multiTripTicketId,
                ),
                callback ?: {}
            )
        }
    }


    /**
     * This methods gets the external objects from the api
     */
    override fun getExternalObjects(
        customerId: String,
        language: Language,
        key: String?,
        continuationToken: String?,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        // key and continuationToken are passed through unchanged; either one left null is omitted
        // from the query.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                customerEndpoints.getExternalObjects(
                    token = "Bearer $accessToken",
                    languageKey = language.languageKey,
                    customerId = customerId,
                    continuationToken = continuationToken,
                    key = key,
                ),
                callback ?: {}
            )
        }
    }
}
