/*
 * Lets the user enter a customer card number in a bottom-sheet text input that opens from a config
 * row. The validation regex decides which inputs are accepted. The range that findInputRange
 * returns for it sets the minimum and maximum length and the digit-count hint. The entered value
 * lives in local state, and onChange reports it twice: once for a non-empty initial number, and
 * again for each confirmed value that was valid. Tapping the row opens the sheet, unless the row
 * is disabled, in which case it calls onClickDisabled.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigCustomerCardIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigEditIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.TextInputBottomSheet
import de.zenririo.bvgta.qs.utils.findInputRange
import de.zenririo.ta.ui.composed.configItem.BdsConfigItem

@Composable
fun ConfigFieldCustomerNumber(
    dialogConfig: TicketConfigDialog,
    customValidationPattern: Regex? = null,
    initialCardNumber: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    locals: Map<String, String> = mapOf(),
    onClickDisabled: () -> Unit,
    onChange: (String) -> Unit,
) {
    // rememberSaveable keeps the sheet's open state across configuration changes, while the plain
    // remember state below does not keep it.
    var showTextBottomSheet by rememberSaveable { mutableStateOf(false) }
    val currentValue = remember { mutableStateOf("") }
    // This holds the last validity the sheet reported, and it drives both the error display and
    // the disabled confirm button.
    val isValid = remember { mutableStateOf(true) }
    // A caller-supplied pattern takes precedence over the config's pattern string. With neither,
    // onValidation accepts every input.
    val validationRegex = customValidationPattern ?: dialogConfig.validationPattern?.let { Regex(it) }

    val range = validationRegex?.findInputRange()

    // Set initial value if provided
    LaunchedEffect(initialCardNumber) {
        // The effect reruns whenever initialCardNumber changes. A null value resets the field to
        // an empty string and reports nothing.
        currentValue.value = initialCardNumber ?: ""
        if (currentValue.value.isNotEmpty()){
            onChange(currentValue.value)
        }
    }
    // For example, a range of 8..10 gives min length 8, max length 10, and a hint prefixed with
    // "10-digit " (or "10-stellige " in German).
    val lastDigit = range?.last
    val languageSetup = LocalLanguageSetup.current
    // The sheet prefills with the local value, falling back to the config's display value and then
    // its current value.
    TextInputBottomSheet(
        showTextBottomSheet,
        locals,
        currentValue.value.ifEmpty { dialogConfig.currentDisplayValue ?: dialogConfig.currentValue },
        dialogConfig.label,
        TranslationDataManager.localize(locals,"purchase-config-customer-card-input-label"),
        hintMessage = (lastDigit?.let { "$it-${ when (languageSetup.language) {
                    Language.GERMAN -> "stellige"
                    else -> "digit"} } " } ?: "") + TranslationDataManager.localize(locals,"profile-customer-cards-hint")
        ,
        hasError = !isValid.value,
        minLength = range?.first,
        maxLength = lastDigit,
        pattern = Regex("^\\d*$"),
        confirmDisabled = !isValid.value,
        keyboardOptions = keyboardOptions,
        onValidation = { input ->
            validationRegex?.matches(input) ?: true
        },
        onChange = { _, valid -> isValid.value = valid ?: true },
        onCloseWithResult = { valid, value ->
            showTextBottomSheet = false
            if (isValid.value && !value.isNullOrEmpty()) {
                // The value is only stored and reported when the last reported validity was true
                // and the value is non-empty.
                currentValue.value = value
                onChange(currentValue.value)
            }
        }
    )

    // The row reads only dialogConfig, so a confirmed entry shows here only once the caller passes
    // it back in. A null readonly counts as editable.
    BdsConfigItem(
        value = dialogConfig.currentDisplayValue ?: dialogConfig.currentValue ?: dialogConfig.placeholder,
        configTitle = dialogConfig.label,
        validationMessage = dialogConfig.validationMessage ?: "",
        isEditable = !(dialogConfig.readonly ?: false),
        leadingIconData = PurchaseConfigCustomerCardIcon(),
        trailingIconData = PurchaseConfigEditIcon(),
        onClickAction = { disabled ->
                if (disabled) onClickDisabled() else showTextBottomSheet = true
        }
    )
}
