/*
 * Shows the maintenance notice in a bottom sheet whose visibility is controlled entirely by the
 * caller through isDisplayed. The close icon and the full-width button both call the same onClose,
 * so either way of dismissing takes one path. The sheet's body comes from MaintenanceInfoPage.
 */
package de.zenririo.bvgta.qs.ui.composite.maintenance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet

/**
 * Composable displaying a bottom sheet representing the maintenance state.
 */
@Composable
fun MaintenanceBottomSheet(
  isDisplayed: Boolean = false,
  onClose: () -> Unit = {},
) {
  // With no locals loaded, an empty map is passed so the button label lookup still gets a non-null
  // map.
  val locals = LocalLanguageSetup.current.locals ?: emptyMap()
  BottomSheet(
    isDisplayed = isDisplayed,
    closeIcon = SnackbarCloseIcon(),
    onClose = onClose,
    actions = {
      BdsButton(
        modifier = Modifier.fillMaxWidth(),
        text = TranslationDataManager.localize(locals, "maintenance-info-button"),
        onClick = onClose,
      )
    },
  ) {
    MaintenanceInfoPage()
  }
}
