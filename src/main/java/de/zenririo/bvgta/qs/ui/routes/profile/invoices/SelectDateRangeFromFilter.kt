/*
 * Closes the filter sheet, then passes the picked date range to the view model, which may receive
 * null.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange

private class SelectDateRangeFromFilter(private val viewModel: InvoicesViewModel, private val showFilterSheet: MutableState<Boolean>) : (LocalDateRange?) -> Unit {
  override fun invoke(range: LocalDateRange?) {
    showFilterSheet.value = false
    viewModel.selectDateRangeByFilter(range)
  }
}
