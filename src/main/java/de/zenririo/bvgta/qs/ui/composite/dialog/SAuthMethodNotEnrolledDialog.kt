/*
 * Shows a Material 3 alert dialog whose heading, description and both button labels are looked up
 * by key in the current language map. The dialog appears whenever it is composed, so the caller
 * decides when to show it. The confirm button calls onConfirmation; the cancel button, a back
 * press or a tap outside call onDismissRequest.
 */
package de.zenririo.bvgta.qs.ui.composite.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager.Companion.localize
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Holds no state and does not close itself, so the caller must stop composing it in both
 * callbacks.
 */
@Composable
fun SAuthMethodNotEnrolledDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {
    // Use themes
    val colors = MaterialTheme.colors

    // Translation
    val local = LocalLanguageSetup.current.locals?:emptyMap()

    // When the language setup has no map, every lookup gets an empty map.
    AlertDialog(
        title = {
            Text(text = localize(local, "profile-settings-use-preferred-payment-dialog-not-enrolled-heading"))
        },
        text = {
            Text(text = localize(local, "profile-settings-use-preferred-payment-dialog-not-enrolled-description"))
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { onConfirmation() },
            ) {
                // Confirm and cancel share the same style and color, so only their placement tells
                // them apart.
                BdsText(
                    text = localize(local, "profile-settings-use-preferred-payment-dialog-not-enrolled-confirm"),
                    style = MaterialTheme.typo.bdsText200CompactBold,
                    color = MaterialTheme.colors.bdsColorForegroundFocus,
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismissRequest() }
            ) {
                // Cancel reuses onDismissRequest, so the caller handles it the same as an outside
                // tap.
                BdsText(
                    text = localize(local, "profile-settings-use-preferred-payment-dialog-not-enrolled-cancel"),
                    style = MaterialTheme.typo.bdsText200CompactBold,
                    color = MaterialTheme.colors.bdsColorForegroundFocus,
                )
            }
        },
        containerColor = colors.bdsColorBackgroundElevated
    )
}
