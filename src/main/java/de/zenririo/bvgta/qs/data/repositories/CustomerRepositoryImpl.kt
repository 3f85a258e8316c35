package de.zenririo.bvgta.qs.data.repositories

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import de.zenririo.bvgta.qs.data.RetrofitRequestHandler
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataDTOForUpdating
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceAsMailParams
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceGenerationParams
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.Language
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call first obtains a fresh token through authStateDataManager and only then enqueues the
 * request, sending it as "Bearer <token>". A null callback is replaced by a no-op, so the request
 * is still sent and its result is discarded.
 */
class CustomerRepositoryImpl(
    private val env: EnvironmentProvider,
    private val context: Context,

    private val authStateDataManager: AuthStateDataManager,
) : CustomerRepository {

    /**
     * Fetches a page of the customer's orders. Open orders are never returned: the states filter
     * is fixed to completed, cancelled and partly cancelled, so callers cannot widen it.
     */
    override fun getAllOrders(
        customerId: String,
        from: String?,
        to: String?,
        offset: Int?,
        limit: Int?,
        callback: ((Result<Map<*, *>>) -> Unit)?
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.getAllOrders(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    from = from,
                    to = to,
                    offset = offset,
                    limit = limit,
                    orderStates = "ORDER_COMPLETED,ORDER_CANCELLED,ORDER_PARTLY_CANCELLED",
                ),
                callback = callback ?: {}
            )
        }
    }

    /**
     * The Accept-Language header comes from language.languageKey, so the mail is requested in the
     * caller's chosen language.
     */
    override fun sendInvoiceAsMail(
        customerId: String,
        language: Language,
        params: InvoiceAsMailParams,
        callback: (Boolean) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueueEmpty(
                call = customerAddressEndpoints.sendInvoiceAsMail(
                    token = "Bearer " + tokenString,
                    lang = language.languageKey,
                    customerId = customerId,
                    body = params,
                ),
                callback = { callback(it.isSuccess) },
            )
        }
    }

    /**
     * Relies on the endpoint's default Content-Type of application/json, because the named
     * arguments here never pass contentType.
     */
    override fun generateInvoiceForOrder(
        customerId: String,
        orderNumber: String,
        params: InvoiceGenerationParams,
        callback: ((Result<Map<*, *>>) -> Unit)?
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.generateInvoiceForOrder(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    orderNumber = orderNumber,
                    body = params,
                ),
                callback = callback ?: {},
            )
        }
    }

    /**
     * Unlike the other calls, this one does not use Retrofit. It hands the request to the system
     * DownloadManager, and the result comes back through InvoiceDownloadReceiver.
     */
    override fun downloadInvoice(
        customerId: String,
        invoiceNumber: String,
        callback: ((Result<String>) -> Unit)?
    ) {
        // Stored in a static slot before the token is fetched. Only one download can be tracked at
        // a time: a second call before the first completes replaces this callback, and the first
        // caller is never notified.
        InvoiceDownloadReceiver.downloadCallback = callback

        // The access token is sent directly as the bearer token, the same value the other methods
        // call tokenString.
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            val baseUrl = env.get("ENV_API_TICKETS_URL").toString()
            val apiVersion = env.get("ENV_API_TICKETS_VERSION").toString()
            // For customer 7 and invoice 12 the request path ends in customers/7/invoices/12,
            // under the same base URL and version as the Retrofit endpoints.
            val endpoint = "customers/${customerId}/invoices/${invoiceNumber}"

            val downloadManager = context.getSystemService(DownloadManager::class.java)
            // DownloadManager does not go through the Retrofit client, so every header the API
            // needs is added here by hand. These are Accept, Authorization, and the key, tenant
            // and channel pairs.
            val downloadRequest = DownloadManager.Request(Uri.parse("$baseUrl/$apiVersion/$endpoint"))
                .setMimeType("application/pdf")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .addRequestHeader("Accept", "application/pdf")
                .addRequestHeader("Authorization", "Bearer $accessToken")
                .addRequestHeader(env.pair("ENV_API_TICKETS_KEY")?.first, env.pair("ENV_API_TICKETS_KEY")?.second)
                .addRequestHeader(env.pair("ENV_API_TICKETS_TENANT")?.first, env.pair("ENV_API_TICKETS_TENANT")?.second)
                .addRequestHeader(env.pair("ENV_API_TICKETS_CHANNEL")?.first, env.pair("ENV_API_TICKETS_CHANNEL")?.second)

            // The returned download id is not kept. The receiver looks up whatever id the
            // completion broadcast carries.
            downloadManager?.enqueue(downloadRequest)
        }
    }

    override fun getAllInvoices(
        customerId: String,
        from: String?,
        to: String?,
        offset: Int?,
        limit: Int?,
        callback: ((Result<Map<*, *>>) -> Unit)?
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.getAllInvoices(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    from = from,
                    to = to,
                    offset = offset,
                    limit = limit,
                ),
                callback = callback ?: {},
            )
        }
    }

    /**
     * Uses enqueueRequest rather than enqueue, with the result typed as Map<String, Any?>.
     * Accept-Language sets the language of the returned customer data.
     */
    override fun fetchCustomer(
        userId: String,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit,
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                call = customerDataEndpoints.requestCustomer(
                    lang = language.languageKey,
                    token = "Bearer " + tokenString,
                    uid = userId,
                ),
                callback = callback,
            )
        }
    }

    /**
     * Unlike fetchCustomer, no Accept-Language header is sent here.
     */
    override fun updateCustomer(
        userId: String,
        updatedCustomer: CustomerDataDTOForUpdating,
        callback: (Result<Map<String, Any>>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueueRequest(
                call = customerDataEndpoints.updateCustomer(
                    token = "Bearer $tokenString",
                    uid = userId,
                    updatedCustomer = updatedCustomer,
                ),
                callback = callback,
            )
        }
    }

    override fun getAllAddresses(
        customerId: String,
        callback: (Result<List<Map<*, *>>>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.getAllAddresses(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                ),
                callback = callback
            )
        }
    }

    override fun getAddress(
        customerId: String,
        addressId: String,
        callback: (Result<Map<*, *>>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.getAddress(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    addressId = addressId,
                ),
                callback = callback
            )
        }
    }

    override fun createAddress(
        customerId: String,
        newAddress: CustomerAddress,
        callback: (Result<String>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueue(
                call = customerAddressEndpoints.createAddress(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    body = newAddress
                ),
                callback = callback,
            )
        }
    }

    /**
     * The callback is required here and passed straight through, so the caller always receives the
     * Int result.
     */
    override fun updateAddress(
        customerId: String,
        addressId: String,
        updatedAddress: CustomerAddress,
        callback: (Result<Int>) -> Unit,
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueueEmpty(
                call = customerAddressEndpoints.updateAddress(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    addressId = addressId,
                    body = updatedAddress,
                ),
                callback,
            )
        }
    }

    /**
     * The callback is required and receives the Int result of the DELETE call.
     */
    override fun deleteAddress(
        customerId: String,
        addressId: String,
        callback: (Result<Int>) -> Unit,
    ) {
        authStateDataManager.performActionWithFreshTokens { tokenString, _, _ ->
            RetrofitRequestHandler.enqueueEmpty(
                call = customerAddressEndpoints.deleteAddress(
                    token = "Bearer " + tokenString,
                    customerId = customerId,
                    addressId = addressId,
                ),
                callback,
            )
        }
    }

    /**
     * Property initializers run at construction, so a missing ENV_API_TICKETS_KEY, _TENANT or
     * _CHANNEL pair throws here through !! before any method can be called. Both endpoint sets
     * share the same base URL, built as "<url>/<version>/".
     */
    private var customerDataEndpoints: CustomerDataEndpoints =
        RetrofitRequestHandler.getInstance(
            baseUrl = env.get("ENV_API_TICKETS_URL").toString() + "/" + env.get("ENV_API_TICKETS_VERSION").toString() + "/",
            acceptedMediaTypes = "Accept" to "*/*",
            apiTicketsKey = env.pair("ENV_API_TICKETS_KEY")!!,
            apiTicketsTenant = env.pair("ENV_API_TICKETS_CHANNEL")!!,
            apiTicketsChannel = env.pair("ENV_API_TICKETS_TENANT")!!,
        ).create(CustomerDataEndpoints::class.java)

    private var customerAddressEndpoints: CustomerAddressEndpoints =
        RetrofitRequestHandler.getInstance(
            baseUrl = env.get("ENV_API_TICKETS_URL").toString() + "/" + env.get("ENV_API_TICKETS_VERSION").toString() + "/",
            acceptedMediaTypes = "Accept" to "*/*",
            apiTicketsKey = env.pair("ENV_API_TICKETS_KEY")!!,
            apiTicketsTenant = env.pair("ENV_API_TICKETS_CHANNEL")!!,
            apiTicketsChannel = env.pair("ENV_API_TICKETS_TENANT")!!,
        ).create(CustomerAddressEndpoints::class.java)

    /**
     * Provides endpoints for CRUD operations with addresses of a customer.
     */
    private interface CustomerAddressEndpoints {

        /**
         * Invokes backend call to fetch all orders of a given customer.
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param from Only receive orders equal to or later than this date.
         * @param to Only receive orders equal to or earlier than this date.
         * @param offset Shift the offset by a given amount.
         * @param limit Set a given limit to receive orders.
         * @param orderStates Comma-separated order states to filter by.
         */
        @GET("customers/{customerId}/orders")
        fun getAllOrders(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Query("from") from: String? = null,
            @Query("to") to: String? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("states") orderStates: String? = null,
        ): Call<Map<String, Any?>>

        // Returns Call<Int>. The caller handles it through enqueueEmpty, so no response body is
        // read for it.
        @POST("customers/{customerId}/invoices/mails")
        fun sendInvoiceAsMail(
            @Header("Authorization") token: String,
            @Header("Accept-Language") lang: String,
            @Path("customerId") customerId: String,
            @Body body: InvoiceAsMailParams
        ): Call<Int>

        @POST("customers/{customerId}/orders/{orderNumber}/invoices")
        fun generateInvoiceForOrder(
            @Header("Content-Type") contentType: String = "application/json",
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Path("orderNumber") orderNumber: String,
            @Body body: InvoiceGenerationParams,
        ): Call<Map<String, Any?>>

        /**
         * Invokes backend call to fetch all invoices of a given customer.
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param from Only receive invoices equal to or later than this date.
         * @param to Only receive invoices equal to or earlier than this date.
         * @param offset Shift the offset by a given amount.
         * @param limit Set a given limit to receive invoices.
         */
        @GET("customers/{customerId}/invoices")
        fun getAllInvoices(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Query("from") from: String? = null,
            @Query("to") to: String? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
        ): Call<Map<String, Any?>>

        /**
         * Invokes backend call to fetch all addresses of a given customer.
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         */
        @GET("customers/{customerId}/addresses")
        fun getAllAddresses(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String
        ): Call<List<Map<String, Any?>>>

        /**
         * Invokes backend call to fetch a specific address by the given [addressId].
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param addressId IAM addressId of the internal customer address store.
         */
        @GET("customers/{customerId}/addresses/{addressId}")
        fun getAddress(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Path("addressId") addressId: String
        ): Call<Map<String, Any?>>

        /**
         * Invokes backend call to create a new address for the given [body].
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param body [CustomerAddress] data instance to save customer address.
         */
        @POST("customers/{customerId}/addresses")
        fun createAddress(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Body body: CustomerAddress
        ): Call<String>

        /**
         * Invokes backend call to update specific address by the given [addressId].
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param addressId IAM addressId of the internal customer address store.
         * @param body [CustomerAddress] data instance to update customer address.
         */
        @PUT("customers/{customerId}/addresses/{addressId}")
        fun updateAddress(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Path("addressId") addressId: String,
            @Body body: de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress,
        ): Call<Int>

        /**
         * Invokes backend call to delete specific address by the given [addressId].
         * @param token A fresh OAuth2 token.
         * @param customerId BVGTA IAM customerId.
         * @param addressId IAM addressId of the internal customer address store.
         */
        @DELETE("customers/{customerId}/addresses/{addressId}")
        fun deleteAddress(
            @Header("Authorization") token: String,
            @Path("customerId") customerId: String,
            @Path("addressId") addressId: String
        ): Call<Int>
    }

    /**
     * Provides endpoints for customer data fetching and updating.
     */
    private interface CustomerDataEndpoints {

        /**
         * Invokes backend call to get all information about the current customer.
         * @param lang Provides the kind of translations the user requests.
         * @param token A fresh OAuth2 token.
         * @param uid BVGTA IAM customerId.
         */
        @GET("customers/{customerId}")
        fun requestCustomer(
            @Header("Accept-Language") lang: String,
            @Header("Authorization") token: String,
            @Path("customerId") uid: String,
        ): Call<Map<String, Any>>

        /**
         * Invokes backend call to update all information about the current customer.
         * @param token A fresh OAuth2 token.
         * @param uid BVGTA IAM customerId.
         * @param updatedCustomer Includes all required data instance of the customer updating.
         */
        @PUT("customers/{customerId}")
        fun updateCustomer(
            @Header("Authorization") token: String,
            @Path("customerId") uid: String,
            @Body updatedCustomer: CustomerDataDTOForUpdating,
        ): Call<Map<String, Any>>
    }

    /**
     * Reports the result of a DownloadManager download to the single static downloadCallback.
     * Broadcasts it cannot match to a successful or failed row do not touch the callback.
     */
    class InvoiceDownloadReceiver : BroadcastReceiver() {
        companion object {
            const val ERROR_DOWNLOAD_INVOICE = "ERROR_DOWNLOAD_INVOICE"
            /**
             * Static, so it is shared by every receiver instance and every repository. It keeps a
             * reference to the caller's lambda until a success or failure clears it.
             */
            var downloadCallback: ((Result<String>) -> Unit)? = null
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // With no context there is no way to reach DownloadManager, so the broadcast is
            // ignored and the callback stays pending.
            if (context == null) return
            val downloadManager = context.getSystemService(DownloadManager::class.java) ?: return

            // Any other action is ignored.
            if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                // If the extra is missing, -1 matches no download. moveToFirst is then false and
                // nothing is reported.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(query)

                val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // The success value is taken from the download's local file URI column.
                val localFileColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)

                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(statusColumnIndex)
                    val invoiceFileLocation = cursor.getString(localFileColumnIndex)

                    // Pending, running and paused statuses fall through without a call, so the
                    // callback stays set for a later broadcast.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloadCallback?.invoke(Result.success(invoiceFileLocation))
                            // Cleared after use, so a later completion broadcast cannot notify the
                            // same caller a second time.
                            downloadCallback = null
                        }
                        DownloadManager.STATUS_FAILED -> {
                            // Failure carries only the fixed message ERROR_DOWNLOAD_INVOICE.
                            // DownloadManager's reason code is not passed on.
                            downloadCallback?.invoke(Result.failure(Exception(ERROR_DOWNLOAD_INVOICE)))
                            downloadCallback = null
                        }
                    }
                }
                cursor.close()
            }
        }
    }
}
