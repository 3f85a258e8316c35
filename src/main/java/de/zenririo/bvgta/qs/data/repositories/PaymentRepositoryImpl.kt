/*
 * Implements the payment repository on top of Retrofit services for a customer's payment methods
 * and for the catalogue of available methods. Each customer call first asks the auth state manager
 * for fresh tokens. If an error comes back, it fails the caller's callback with that error.
 * Otherwise it sends the request with a Bearer access token through RetrofitRequestHandler.
 * Registering a method works differently: it reads a redirect target from the raw HTTP response
 * and opens it in a Custom Tab on the held activity. All results reach the caller through
 * callbacks, not return values.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import de.zenririo.bvgta.qs.data.RetrofitRequestHandler
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.PaymentRepository
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodRegistrationParams
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

class PaymentRepositoryImpl(
    private val context: ComponentActivity,
    val env: EnvironmentProvider,
    private val authStateDataManager: AuthStateDataManager
) : PaymentRepository {

    /**
     * Error codes used as exception messages by registerMethod, so callers can tell a missing
     * redirect (LAUNCH) from a request that failed outright (REQUEST).
     */
    companion object {
        const val ERROR_REGISTER_PAYMENT_METHOD_LAUNCH = "ERROR_REGISTER_PAYMENT_METHOD_LAUNCH"
        const val ERROR_REGISTER_PAYMENT_METHOD_REQUEST = "ERROR_REGISTER_PAYMENT_METHOD_REQUEST"
    }

    /**
     * The base URL is built as ticket URL + "/" + version + "/". The trailing slash lets Retrofit
     * resolve the relative paths below under the version segment, so "customers/7/payment-methods"
     * becomes <url>/<version>/customers/7/payment-methods. The !! on each header pair makes
     * construction throw if any of these environment keys is missing.
     */
    private var customerEndpoints: CustomerEndpoints = RetrofitRequestHandler.getInstance(
        env.get("ENV_API_TICKETS_URL") + "/" + env.get("ENV_API_TICKETS_VERSION") + "/",
        "Accept" to "*/*",
        env.pair("ENV_API_TICKETS_KEY")!!,
        env.pair("ENV_API_TICKETS_CHANNEL")!!,
        env.pair("ENV_API_TICKETS_TENANT")!!
    ).create(CustomerEndpoints::class.java)

    /**
     * Built with the same base URL and headers as customerEndpoints, but bound to the catalogue
     * interface.
     */
    private var paymentMethodsEndpoint: PaymentMethodEndpoints = RetrofitRequestHandler.getInstance(
        env.get("ENV_API_TICKETS_URL") + "/" + env.get("ENV_API_TICKETS_VERSION") + "/",
        "Accept" to "*/*",
        env.pair("ENV_API_TICKETS_KEY")!!,
        env.pair("ENV_API_TICKETS_CHANNEL")!!,
        env.pair("ENV_API_TICKETS_TENANT")!!
    ).create(PaymentMethodEndpoints::class.java)

    override fun requestPaymentProviderName(callback: (success: Boolean, result: String?) -> Unit) {
        // Returns a fixed placeholder provider name
        callback(true, "Mock-Payment")
    }

    /**
     * Fetches the customer's registered methods in the given language; a token error goes straight
     * to the callback and no request is sent.
     */
    override fun getRegisteredMethods(
        customerId: String,
        languageCode: String,
        callback: (Result<List<Map<String, Any>>>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            if (error != null) {
                callback(Result.failure(error))
                return@performActionWithFreshTokens
            }
            RetrofitRequestHandler.enqueue(
                this@PaymentRepositoryImpl.customerEndpoints.getRegisteredMethods(
                    "Bearer $accessToken",
                    languageCode,
                    customerId
                ),
                callback
            )
        }
    }

    override fun registerMethod(
        customerId: String,
        languageCode: String,
        params: PaymentMethodRegistrationParams,
        callback: (Result<Unit>) -> Unit
    ) {
        // Handles the registration POST directly instead of through RetrofitRequestHandler,
        // because the outcome is carried by the redirect, not by the response body.
        val locationHeaderCallback = object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                // OkHttp follows redirects, so priorResponse is the response that redirected, and
                // its Location header is the registration page. A 302 with a Location value yields
                // that value here, while a direct 200 leaves priorResponse null and falls to the
                // failure branch.
                val redirectMaybe = response.raw().priorResponse?.header("location")
                if (redirectMaybe != null) {
                    launchRegistrationViewWith(Uri.parse(redirectMaybe))
                    // Success here means the page was opened, not that the method has been
                    // registered.
                    callback(Result.success(Unit))
                } else {
                    callback(Result.failure(Exception(ERROR_REGISTER_PAYMENT_METHOD_LAUNCH)))
                }
            }

            // Every transport error is reported with the same REQUEST code; the Throwable itself
            // is not passed on.
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                callback(Result.failure(Exception(ERROR_REGISTER_PAYMENT_METHOD_REQUEST)))
            }
        }
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            if (error != null) {
                callback(Result.failure(error))
                return@performActionWithFreshTokens
            }
            // params.type selects the path segment. The copy replaces whatever success and failure
            // URLs the caller set with the environment's redirect values.
            this.customerEndpoints.registerMethod(
                "Bearer $accessToken",
                languageCode,
                customerId,
                params.type,
                params.copy(
                    successUrl = env.get("ENV_PAYMENT_REDIRECT_SUCCESS"),
                    failureUrl = env.get("ENV_PAYMENT_REDIRECT_FAILURE")
                )
            ).enqueue(locationHeaderCallback)
        }
    }

    /**
     * Deletes one stored method, addressed by method name and its data UID; the response is handed
     * to enqueueEmpty together with the callback.
     */
    override fun deleteRegisteredMethod(
        customerId: String,
        method: String,
        dataUid: String,
        callback: (Result<Int>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            if (error != null) {
                callback(Result.failure(error))
                return@performActionWithFreshTokens
            }
            RetrofitRequestHandler.enqueueEmpty(
                this@PaymentRepositoryImpl.customerEndpoints.deleteMethod(
                    "Bearer $accessToken",
                    customerId,
                    method,
                    dataUid
                ),
                callback
            )
        }
    }

    /**
     * Reads the customer's current default method as a map.
     */
    override fun getDefaultMethod(
        customerId: String,
        callback: (Result<Map<String, Any>>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            if (error != null) {
                callback(Result.failure(error))
                return@performActionWithFreshTokens
            }
            RetrofitRequestHandler.enqueueRequest(
                this@PaymentRepositoryImpl.customerEndpoints.getDefaultMethod(
                    "Bearer $accessToken",
                    customerId
                ),
                callback
            )
        }
    }

    /**
     * Wraps the method name and UID into a DefaultPaymentMethod body for the PUT.
     */
    override fun setDefaultMethod(
        customerId: String,
        method: String,
        dataUid: String,
        callback: (Result<Int>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            if (error != null) {
                callback(Result.failure(error))
                return@performActionWithFreshTokens
            }
            RetrofitRequestHandler.enqueueEmpty(
                this@PaymentRepositoryImpl.customerEndpoints.setDefaultMethod(
                    "Bearer $accessToken",
                    customerId,
                    DefaultPaymentMethod(
                        method = method,
                        paymentDataUid = dataUid
                    ),
                ),
                callback
            )
        }
    }

    /**
     * Loads the catalogue of offered payment methods, sending the access token supplied by
     * performActionWithFreshTokens.
     */
    override fun getAvailableMethods(callback: (Result<List<Map<String, Any>>>) -> Unit) {
        authStateDataManager.performActionWithFreshTokens { accessToken, idToken, error ->
            RetrofitRequestHandler.enqueue(
                this@PaymentRepositoryImpl.paymentMethodsEndpoint.getPaymentMethodsForConfig("Bearer $accessToken"),
                callback
            )
        }
    }

    /**
     * Opens the URI in a Custom Tab over the held activity with the page title shown, sharing
     * turned off and the URL bar hiding on scroll; FLAG_ACTIVITY_FORWARD_RESULT is added to the
     * tab's intent.
     */
    private fun launchRegistrationViewWith(uri: Uri) {
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        customTabsIntentBuilder.setShowTitle(true)
        customTabsIntentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        customTabsIntentBuilder.setUrlBarHidingEnabled(true)
        val customTabsIntent = customTabsIntentBuilder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        customTabsIntent.launchUrl(this.context, uri)
    }

    private interface CustomerEndpoints {
        @GET("customers/{customerId}/payment-methods")
        fun getRegisteredMethods(
            @Header("Authorization") accessToken: String,
            @Header("Accept-Language") languageCode: String,
            @Path("customerId") customerId: String
        ): Call<List<Map<String, Any>>>

        @POST("customers/{customerId}/payment-methods/{paymentMethod}")
        fun registerMethod(
            @Header("Authorization") accessToken: String,
            @Header("Accept-Language") languageCode: String,
            @Path("customerId") customerId: String,
            @Path("paymentMethod") paymentMethodName: String,
            @Body params: PaymentMethodRegistrationParams?
        ): retrofit2.Call<Unit>

        @DELETE("customers/{customerId}/payment-methods/{paymentMethod}/{paymentDataUid}")
        fun deleteMethod(
            @Header("Authorization") accessToken: String,
            @Path("customerId") customerId: String,
            @Path("paymentMethod") paymentMethodName: String,
            @Path("paymentDataUid") paymentDataUid: String
        ): retrofit2.Call<Int>

        @GET("customers/{customerId}/payment-methods/default")
        fun getDefaultMethod(
            @Header("Authorization") accessToken: String,
            @Path("customerId") customerId: String
        ): retrofit2.Call<Map<String, Any>>

        @PUT("customers/{customerId}/payment-methods/default")
        fun setDefaultMethod(
            @Header("Authorization") accessToken: String,
            @Path("customerId") customerId: String,
            @Body params: DefaultPaymentMethod
        ): retrofit2.Call<Int>
    }

    /**
     * Resolved against the same base URL as CustomerEndpoints.
     */
    private interface PaymentMethodEndpoints {
        @GET("payment-methods")
        fun getPaymentMethodsForConfig(@Header("Authorization") accessToken: String): Call<List<Map<String, Any>>>
    }

}
