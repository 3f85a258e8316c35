/*
 * Wraps Google Pay. It checks availability, requests a payment through a Compose activity-result
 * launcher that resolves intents, and extracts the tokenization string from the returned
 * PaymentData.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.wallet.PaymentData

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

interface GooglePayService {

    fun isGooglePayAvailable(callback: (Boolean) -> Unit)
    /**
     * The amount is in whole cents. The callback defaults to a no-op and receives null when no
     * PaymentData is available.
     */
    fun requestPayment(
        priceInCents: Int,
        resolvePaymentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        callback: (PaymentData?) -> Unit = {}
    )

    /**
     * Returns null when no tokenization string can be read.
     */
    fun getTokenizationData(paymentData: PaymentData): String?
    val googlePayMethod: RegisteredPaymentMethod
    val googlePayAllowedPaymentMethods: String
}
