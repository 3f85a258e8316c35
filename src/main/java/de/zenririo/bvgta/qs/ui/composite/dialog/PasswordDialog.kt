/*
 * Shows a password prompt dialog and calls onConfirmation only when the typed text equals a fixed
 * string. The typed value and a validity flag live in remembered Compose state, so they survive
 * recomposition. A failed check switches the field into its error look with a different hint. The
 * Close button and outside dismissal call onDismissRequest without checking anything.
 */
package de.zenririo.bvgta.qs.ui.composite.dialog

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Neither callback hides the dialog itself; it stays shown until the caller stops composing it.
 */
@Composable
fun PasswordDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // A missing locale table falls back to an empty map, so the localize calls below still get a
    // map.
    val localizationData = LocalLanguageSetup.current.locals ?: emptyMap()
    // Starts true so no error shows before the first attempt. It changes only when Confirm is
    // pressed, so an error stays visible while the user edits until Confirm is pressed again.
    var isValid by remember { mutableStateOf(true) }
    var password by remember { mutableStateOf(TextFieldValue("")) }

    // Confirm recomputes isValid on every press. A wrong entry keeps the dialog open with the
    // error state, and a match calls onConfirmation.
    AlertDialog(
        containerColor = MaterialTheme.colors.bdsColorBackgroundElevated,
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    isValid = password.text == "PASSWORD_PLACEHOLDER"
                    if (isValid) onConfirmation()
                }
            ) {
                BdsText(
                    style = MaterialTheme.typo.bdsText200CompactBold,
                    color = MaterialTheme.colors.bdsColorForegroundFocus,
                    text = TranslationDataManager.localize(localizationData, "Confirm")
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                BdsText(
                    style = MaterialTheme.typo.bdsText200CompactBold,
                    color = MaterialTheme.colors.bdsColorForegroundFocus,
                    text = TranslationDataManager.localize(localizationData, "Close")
                )
            }
        },
        text = {
            BdsTextField(
                value = password,
                label = "Password",
                hasError = !isValid,
                onValueChange = { apassword, _ -> password = apassword },
                maxLength = 8,
                minLength = 0,
                hintMessage = if (isValid) "Please enter the password" else "incorrect password",
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Go
                )
            )
        }
    )
}
