/*
 * Asks the view model to reset the filter's date range.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

private class ResetDateRangeByFilter(private val viewModel: InvoicesViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.resetDateRangeByFilter()
  }
}
