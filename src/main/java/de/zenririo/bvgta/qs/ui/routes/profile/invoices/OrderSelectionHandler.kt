/*
 * Handles a tap on an invoice list entry. If its state isn't EXPORTABLE, the view model gets the
 * order number and the address sheet opens. Otherwise, its invoice number is stored for export and
 * the export sheet opens.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class OrderSelectionHandler(
	private val data: OrderWithInvoiceItemData,
	private val viewModel: InvoicesViewModel,
	private val showAddressSheet: MutableState<Boolean>,
	private val invoiceNumberForExport: MutableState<String?>,
	private val showExportSheet: MutableState<Boolean>
) : (OrderWithInvoiceItemData) -> Unit {
	override fun invoke(it: OrderWithInvoiceItemData) {
		if (data.state != InvoiceState.EXPORTABLE) {
			viewModel.orderSelected(data.orderNumber)
			showAddressSheet.value = true
		} else if (data.state == InvoiceState.EXPORTABLE) {
			invoiceNumberForExport.value = data.invoiceNumber
			showExportSheet.value = true
		}
	}
}
