/*
 * Request to send invoices by mail; email defaults to null when omitted.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

data class InvoiceAsMailParams(
    val email: String? = null,
    val invoiceNumbers: List<String>,
    val orderNumbers: List<String>
)
