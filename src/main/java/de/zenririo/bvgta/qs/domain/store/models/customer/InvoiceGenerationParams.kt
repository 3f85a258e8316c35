/*
 * Carries the input for generating an invoice: the customer's address and contact details, plus
 * whether a mail is sent.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

data class InvoiceGenerationParams(
    val customer: CustomerParams,
    val sendMail: Boolean
) {
    data class CustomerParams(
        val addressAdditional: String? = null,
        val city: String? = null,
        val company: String? = null,
        val country: String? = null,
        val email: String? = null,
        val firstName: String? = null,
        val houseNumber: String? = null,
        val lastName: String? = null,
        val postalCode: String? = null,
        val street: String? = null
    )
}
