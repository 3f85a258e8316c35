/*
 * Shows a Material 3 alert dialog whose heading, description and confirm-button text are looked up
 * by key in the current language setup's locals map. The caller owns visibility: dismissing calls
 * onDismissRequest and tapping the button calls onConfirmation, but the dialog keeps no state and
 * never hides itself.
 */
package de.zenririo.bvgta.qs.ui.composite.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun SAuthMethodNotAvailableDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // A null locals map falls back to an empty one, so localize always receives a map even before
    // translations are set up.
    val locals = LocalLanguageSetup.current.locals ?: emptyMap()
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) {
                // Only the button label uses the design-system text and colors; the title and
                // description use plain Material Text with theme defaults.
                BdsText(
                    text = TranslationDataManager.localize(
                        locals,
                        "profile-settings-dialog-not-available-confirm"
                    ),
                    style = MaterialTheme.typo.bdsText200CompactBold,
                    color = MaterialTheme.colors.bdsColorForegroundFocus,
                )
            }
        },
        title = {
            Text(
                TranslationDataManager.localize(
                    locals,
                    "profile-settings-dialog-not-available-heading"
                )
            )
        },
        text = {
            Text(
                TranslationDataManager.localize(
                    locals,
                    "profile-settings-dialog-not-available-description"
                )
            )
        },
        containerColor = MaterialTheme.colors.bdsColorBackgroundElevated
    )
}
