/*
 * Groups payment references, the method and the success and failure URLs. Every field defaults to
 * null, so callers pass only the ones they have.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class PaymentInformation(
    val clientMetadataId: String? = null,
    val failureUrl: String? = null,
    val instantPaymentPayload: String? = null,
    val paymentDataId: String? = null,
    val paymentMethod: String? = null,
    val paymentProviderReference: String? = null,
    val successUrl: String? = null,
)
