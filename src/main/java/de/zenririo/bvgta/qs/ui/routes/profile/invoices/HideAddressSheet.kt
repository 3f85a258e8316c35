/*
 * Hides the address sheet by setting its shared visibility state to false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState

private class HideAddressSheet(private val showAddressSheet: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showAddressSheet.value = false
  }
}
