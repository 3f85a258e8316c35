/*
 * Hides the export sheet by setting its shared visibility state to false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class HideExportSheet(private val showExportSheet: MutableState<Boolean>) : () -> Unit {

  override fun invoke() {
    showExportSheet.value = false
  }
}
