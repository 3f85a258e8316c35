/*
 * Holds the fields for registering a payment method. type and customer must be passed, and every
 * other field defaults to null.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

data class PaymentMethodRegistrationParams(
    val type: String,
    val uid: String? = null,
    val iban: String? = null,
    val bic: String? = null,
    val customer: PaymentMethodRegistrationCustomer?,
    val holder: String? = null,
    val additionalProperties: Map<String, String>? = null,
    val successUrl: String? = null,
    val failureUrl: String? = null
)
