/*
 * Shows a bottom sheet with one text field and reports edits and the final result to the caller.
 * The typed value lives in remembered state. Each edit updates that state and calls onChange with
 * a null confirm flag. The save action either closes with the text or reports a refused save
 * through onChange with false.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheetAction

/**
 * When enabled is false the field only becomes read-only; the save action still runs its checks.
 */
@Composable
fun TextInputBottomSheet(
    isDisplayed: Boolean = false,
    locals: Map<String, String> = mapOf(),
    initialText: String? = null,
    headingText: String? = null,
    label: String? = null,
    enabled: Boolean = true,
    hintMessage: String? = null,
    hasError: Boolean? = null,
    minLength: Int? = null,
    maxLength: Int? = null,
    pattern: Regex? = null,
    confirmDisabled: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValidation: ((String) -> Boolean)? = null,
    onChange: ((text: String, confirm: Boolean?) -> Unit)? = null,
    onCloseWithResult: (confirm: Boolean, text: String?) -> Unit,
) {
    // The state is remembered without keys, so a later change to initialText does not reset what
    // the user has typed.
    val state = remember {
        mutableStateOf(
            value = TextFieldValue(initialText ?: "")
        )
    }


    // Closing through the close icon reports (false, null), meaning no confirmation and no text.
    BottomSheet(
        isDisplayed = isDisplayed,
        headline = headingText,
        closeIcon = SnackbarCloseIcon(),
        onClose = remember(onCloseWithResult) { { onCloseWithResult(false, null) } },
        content = {
            BdsTextField(
                value = state.value,
                onValueChange = remember(state, onChange) { { text, _ ->
                    state.value = text
                    // A null confirm flag marks this call as a plain edit, not a save attempt.
                    onChange?.invoke(state.value.text, null)
                } },
                label = label,
                readOnly = !enabled,
                hintMessage = hintMessage,
                hasError = hasError,
                minLength = minLength,
                maxLength = maxLength,
                pattern = pattern,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
            )
        },
        actions = {
            BottomSheetAction(
                text = TranslationDataManager.localize(locals, "purchase-config-sheet-save-button-label"),
                onClick = remember(onValidation, state, confirmDisabled, onChange, onCloseWithResult) { {
                    // With no validator, any text counts as valid.
                    val isValid = onValidation?.invoke(state.value.text) ?: true
                    // For example, empty text with onValidation null still takes this branch, so
                    // the sheet stays open and onChange gets false.
                    if (confirmDisabled || state.value.text.isEmpty() || !isValid) {
                        onChange?.invoke(state.value.text, false)
                    } else {
                        // A confirmed result with the text is reported only here.
                        onCloseWithResult(true, state.value.text)
                    }
                } },
            )
        },
    )

}
