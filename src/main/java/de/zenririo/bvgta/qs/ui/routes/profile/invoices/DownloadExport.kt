/*
 * Closes the export sheet, then asks the view model to download the chosen invoice.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class DownloadExport(
	private val viewModel: InvoicesViewModel,
	private val showExportSheet: MutableState<Boolean>,
	private val invoiceNumberForExport: MutableState<String?>
) : () -> Unit {
	override fun invoke() {
		showExportSheet.value = false
		// A null invoice number here throws NullPointerException.
		viewModel.downloadFile(invoiceNumberForExport.value!!)
	}
}
