/*
 * Builds Google Pay API request JSON from fixed card networks and auth methods plus
 * per-environment merchant and gateway values, and sends it through one PaymentsClient created at
 * construction. The client's wallet environment is fixed once in init, but every request builder
 * calls currentEnvironment() again. An environment change therefore reaches the JSON but not the
 * client until a new instance is built. isGooglePayAvailable and requestPayment report
 * asynchronously through task completion listeners, and getTokenizationData turns the PaymentData
 * delivered by requestPayment into a string.
 */
package de.zenririo.bvgta.qs.domain.services

import android.app.PendingIntent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.domain.abstract_.services.Environment
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
import de.zenririo.bvgta.qs.domain.abstract_.services.GooglePayService
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

import io.sentry.android.core.SentryLogcatAdapter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Service to handle the Google Pay API by Google Inc.
 *
 * For [Environment.PROD] the production wallet environment is used,
 * otherwise the test environment.
 *
 * The payment gateway is checkoutltd for both environments, with
 * environment-specific gateway merchant ids.
 *
 * @constructor Creates a new PaymentsClient object with Google Pay wallet options
 *
 * @property [env] The Environment to build the correct request to Google
 *
 * @see [GooglePayService]
 */
class GooglePayServiceImpl(
    private val env: EnvironmentService,
) : GooglePayService {

    /**
     * A new instance on each access, with every card field null; it is neither blocked nor
     * deletable.
     */
    override val googlePayMethod get() = RegisteredPaymentMethod(
        uid = "GOOGLE_PAY",
        blocked = false,
        ccType = null,
        deletable = false,
        digits = null,
        expiryDate = null,
        paymentMethod = "GOOGLE_PAY",
        iban = null,
        bic = null,
        billingAgreementId = null,
        email = null,
        holder = null,
    )

    /**
     * Shared by every allowedPaymentMethods() result, so the ready check, the payment request and
     * googlePayAllowedPaymentMethods all list the same four networks.
     */
    private val allowedCardNetworks = JSONArray(listOf(
        "AMEX",
        "MAESTRO",
        "MASTERCARD",
        "VISA",
    ))

    private val allowedAuthMethods = JSONArray(listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS",
    ))

    /**
     * Assigned exactly once in init; both the ready check and the payment request go through this
     * single client.
     */
    private var paymentsClient: PaymentsClient

    init {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(
                when(env.currentEnvironment()) {
                    // Only PROD selects the production wallet; every other environment entry falls
                    // back to the test wallet.
                    Environment.PROD -> WalletConstants.ENVIRONMENT_PRODUCTION
                    else -> WalletConstants.ENVIRONMENT_TEST
                },
            )
            .build()

        // Reads MainActivity.mainActivityContext, so that context must already be set when this
        // service is constructed.
        paymentsClient = Wallet.getPaymentsClient(
            MainActivity.mainActivityContext,
            walletOptions,
        )
    }

    /**
     * Rebuilt on each call, so merchantId follows the environment selected at call time;
     * currentEnvironment() may also store the default environment if no valid selection is saved.
     */
    private fun baseRequest() = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)
        .put(
            "merchantInfo",
            JSONObject()
                .put("merchantName", "testMerchant")
                .put("merchantId", when(env.currentEnvironment()) {
                    Environment.PROD -> "YOUR_GOOGLE_PAY_MERCHANT_ID"
                    else -> ""
                }),
        )

    /**
     * A fresh array on each call, with the gatewayMerchantId chosen by the current environment and
     * the token routed through the checkoutltd gateway.
     */
    private fun allowedPaymentMethods() = JSONArray()
        .put(
            JSONObject()
                .put("type", "CARD")
                .put(
                    "parameters",
                    JSONObject()
                        .put("allowedAuthMethods", allowedAuthMethods)
                        .put("allowedCardNetworks", allowedCardNetworks),
                )
                .put(
                    "tokenizationSpecification",
                    JSONObject()
                        .put("type", "PAYMENT_GATEWAY")
                        .put(
                            "parameters",
                            JSONObject()
                                .put(
                                    "gateway",
                                    "checkoutltd",
                                )
                                .put("gatewayMerchantId", when(env.currentEnvironment()) {
                                    Environment.PROD -> "YOUR_CHECKOUT_PUBLIC_KEY"
                                    else -> "YOUR_CHECKOUT_SANDBOX_PUBLIC_KEY"
                                }),
                        ),
                ),
        )

    /**
     * Converts cents to a decimal string through Float, for example 1999 gives "19.99", 250 gives
     * "2.5" and 100 gives "1.0".
     */
    private fun transactionInfo(priceInCents: Int) = JSONObject()
        .put("totalPrice", (priceInCents / 100f).toString())
        .put("totalPriceStatus", "FINAL")
        .put("countryCode", "DE")
        .put("currencyCode", "EUR")

    /**
     * Extends the base request with methods, transaction info and the shipping flag; the ready
     * check at 345 uses only the base request and methods, without any price.
     */
    private fun paymentRequest(priceInCents: Int) = baseRequest()
        .put("allowedPaymentMethods", allowedPaymentMethods())
        .put("transactionInfo", transactionInfo(priceInCents))
        .put("shippingAddressRequired", false)

    override val googlePayAllowedPaymentMethods get() =
        allowedPaymentMethods().toString()

    /**
     * Sends an isReadyToPay request to check whether Google Pay can be used.
     * Calls the callback with the result.
     */
    override fun isGooglePayAvailable(callback: (Boolean) -> Unit) {
        val request = IsReadyToPayRequest.fromJson(
            baseRequest()
                .put("allowedPaymentMethods", allowedPaymentMethods())
                .toString(),
        )

        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            if (completedTask.isSuccessful) {
                // The task result is a nullable Boolean, so comparing with true turns a null
                // result into false.
                callback(completedTask.result == true)
            } else {
                // A failed check reports false and drops the exception, so callers cannot tell an
                // error from Google Pay being unavailable.
                callback(false)
            }
        }
    }

    /**
     * Sends a payment request for the given price.
     *
     * @param priceInCents the price in cents
     * @param resolvePaymentLauncher the activity launcher to resolve credential if invalid
     * @param callback returns payment data including payment method token
     */
    @SuppressWarnings("NestedBlockDepth")
    override fun requestPayment(
        priceInCents: Int,
        resolvePaymentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        callback: (PaymentData?) -> Unit,
    ) {
        val request = PaymentDataRequest.fromJson(paymentRequest(priceInCents).toString())
        val task = paymentsClient.loadPaymentData(request)
        task.addOnCompleteListener { completedTask ->
            if (completedTask.isSuccessful) {
                callback(completedTask.result)
            } else {
                // ResolvableApiException is a subclass of ApiException, so its branch must stay
                // first or the resolution intent would never be launched.
                when (val exception = completedTask.exception) {
                    is ResolvableApiException -> {
                        val resolution: PendingIntent = exception.resolution

                        resolvePaymentLauncher.launch(
                            IntentSenderRequest
                                .Builder(resolution)
                                .build(),
                        )

                        // The callback gets null right after launching the resolution; whatever
                        // the user does in that flow comes back through resolvePaymentLauncher's
                        // result instead.
                        callback(null)
                    }

                    is ApiException -> {
                        // The caller is notified before the status code and message are logged to
                        // Sentry.
                        callback(null)

                        SentryLogcatAdapter.e(
                            "Google Pay API error",
                            "Error code: ${exception.statusCode}, Message: ${exception.message}",
                        )
                    }

                    else -> {
                        callback(null)

                        // This branch also receives a null exception, which an unsuccessful task
                        // can report.
                        SentryLogcatAdapter.e("Google Pay", "Unexpected non API exception")
                    }
                }
            }
        }
    }

    /**
     * Extracts the Json from the [paymentData] and converts it to a string.
     *
     * @param paymentData A [PaymentData] instance
     */
    override fun getTokenizationData(paymentData: PaymentData): String? = try {
        // Returns the whole PaymentData JSON re-serialised, not only its tokenization part; any
        // exception while parsing yields null.
        JSONObject(paymentData.toJson()).toString()
    } catch (_: Exception) {
        null
    }
}
