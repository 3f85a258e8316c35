/*
 * Row data for one order: order number, optional invoice number, purchase date, total and an
 * invoice state defaulting to PREPARED.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import java.time.LocalDate

data class OrderWithInvoiceItemData(
    val orderNumber: String,
    val invoiceNumber: String? = null,
    var purchaseDate: LocalDate,
    var total: Double,
    var state: InvoiceState = InvoiceState.PREPARED
)
