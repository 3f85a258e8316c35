/*
 * Opens the filter sheet by setting its shared visibility state to true.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class ShowFilterSheet(private val showFilterSheet: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showFilterSheet.value = true
  }
}
