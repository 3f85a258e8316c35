/*
 * Status the invoices list assigns to each order or invoice row.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

enum class InvoiceState {
	PREPARED,
	GENERATING,
	EXPORTABLE
}
