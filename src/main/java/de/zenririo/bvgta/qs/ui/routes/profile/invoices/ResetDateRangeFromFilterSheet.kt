/*
 * Resets the filter's date range through the view model only.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

private class ResetDateRangeFromFilterSheet(private val viewModel: InvoicesViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.resetDateRangeByFilter()
  }
}
