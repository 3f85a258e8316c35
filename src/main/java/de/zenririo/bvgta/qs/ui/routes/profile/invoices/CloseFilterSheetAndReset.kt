/*
 * Closes the filter sheet, then asks the view model to reset the date range set by the filter.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class CloseFilterSheetAndReset(private val viewModel: InvoicesViewModel, private val showFilterSheet: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showFilterSheet.value = false
    viewModel.resetDateRangeByFilter()
  }
}
