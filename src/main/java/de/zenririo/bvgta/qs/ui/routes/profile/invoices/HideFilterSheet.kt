/*
 * Hides the filter sheet by setting its shared visibility state to false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class HideFilterSheet(private val showFilterSheet: MutableState<Boolean>): () -> Unit {
  override fun invoke() {
    showFilterSheet.value = false
  }
}
