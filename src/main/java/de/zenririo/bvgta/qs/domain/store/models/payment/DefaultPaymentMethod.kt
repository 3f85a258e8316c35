/*
 * Names a payment method and its payment data uid; id defaults to 0.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

data class DefaultPaymentMethod(
    val id: Int = 0,
    val method: String,
    val paymentDataUid: String
)
