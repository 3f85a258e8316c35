/*
 * Shows a bottom sheet with two date fields, a from bound and an until bound, and hands the chosen
 * range to the caller on confirm. Each field keeps its own digit-only text and reports a parsed
 * date, or null when cleared, back into the sheet's range state. The confirm action fills any
 * bound the user never set from the initial range. The reset and dismiss actions only forward to
 * the caller's callbacks.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Date range picker bottom sheet API.
 */
@Composable
fun TimeIntervalFilterModalBottomSheet(showBottomSheet: Boolean = false,
                                       headingLanguageKey: String,
                                       confirmLanguageKey: String,
                                       resetLanguageKey: String,
                                       initialDateRange: LocalDateRange? = null,
                                       onDismiss: () -> Unit,
                                       onReset: () -> Unit,
                                       onResult: (dateRange: LocalDateRange) -> Unit
) {
   // define local state
   val dateRange = remember { mutableStateOf<LocalDateRange?>(null) }
   // The language settings from the composition local are used to localize the headline, the
   // button labels and the field labels.
   val locals = LocalLanguageSetup.current.locals

   // define UI elements
   BottomSheet(isDisplayed = showBottomSheet,
               headline = TranslationDataManager.localize(locals, headingLanguageKey),
               closeIcon = SnackbarCloseIcon(),
               onClose = { onDismiss() },
               actions = {
                  BdsButton(modifier = Modifier.fillMaxWidth(),
                            variant = BdsButtonVariant.fill,
                            text = TranslationDataManager.localize(locals, confirmLanguageKey)) {
                     // Each bound falls back to the initial range on its own. For example, if only
                     // the from field was filled, the state's until bound is null, so the initial
                     // range's until bound is sent.
                     onResult(LocalDateRange(dateRange.value?.minDateTime ?: initialDateRange?.minDateTime,
                                             dateRange.value?.maxDateTime ?: initialDateRange?.maxDateTime))
                  }

                  Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))

                  BdsButton(modifier = Modifier.fillMaxWidth(),
                            variant = BdsButtonVariant.outline,
                            text = TranslationDataManager.localize(locals, resetLanguageKey)) {
                     // Only the callback runs here; the sheet's range state and the field texts
                     // are left as they are.
                     onReset()
                  }
               }) {
      // content
      Column(verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.Start) {

         // The initial bound appears only as the placeholder, since the field starts empty. The
         // first edit in either field builds the range from null state, so the other bound stays
         // null until that field reports a date.
         BdsDateInput(placeholderDate = initialDateRange?.minDateTime,
                      labelKey = "profile-invoices-filter-sheet-from-label") { date ->
            dateRange.value = LocalDateRange(minDateTime = date,
                                             maxDateTime = dateRange.value?.maxDateTime)
         }

         // Small gap between the two date fields.
         Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace100.dp))

         // Mirrors the from field, keeping the current from bound and replacing only the until
         // bound.
         BdsDateInput(placeholderDate = initialDateRange?.maxDateTime,
                      labelKey = "profile-invoices-filter-sheet-until-label") { date ->
            dateRange.value = LocalDateRange(minDateTime = dateRange.value?.minDateTime,
                                             maxDateTime = date)
         }

         // Larger gap below the fields, before the action buttons.
         Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))
      }
   }
}

/**
 * Date field that keeps only digits, at most 8, and reports a date to onChange once the input
 * parses with the pattern, or null once it is empty.
 */
@Composable
private fun BdsDateInput(placeholderDate: LocalDate? = null,
                         labelKey: String? = null,
                         pattern: String = "dd.MM.yyyy",
                         delimiter: String = ".",
                         onChange: ((value: LocalDate?) -> Unit)? = null) {

   // define common properties
   val dtf = DateTimeFormatter.ofPattern(pattern)
   // A new instance is built on every recomposition, but the remember call at the text field keeps
   // only the first one.
   val dateVisualTransformation = DateVisualTransformation()
   val locals = LocalLanguageSetup.current.locals

   // define local state
   val input = remember { mutableStateOf(TextFieldValue("")) }

   // Keyed on the text, so this runs after every edit and when the field is shown again empty.
   // Empty input reports null, so the confirm action falls back to the initial bound; partial or
   // invalid input reports nothing and leaves the last reported date in place.
   LaunchedEffect(input.value.text) {
      // Without an onChange callback the effect does nothing, and the field only shows text and
      // its error state.
      onChange?.let { action ->
         val date = input.value.text.asValidDate(dtf)
         if (date != null || input.value.text.isEmpty()) action.invoke(date)
      }
   }

   // define UI elements
   BdsTextField(label = labelKey?.let { TranslationDataManager.localize(locals, it) },
                placeholder = getLocalDateFormatted(dtf, placeholderDate),
                value = input.value,
                hasError = !input.value.text.isValidDate(dtf),
                minLength = 0,
                maxLength = 8,
                visualTransformation = remember { dateVisualTransformation },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = { inp, _ ->
                   // accept only digits
                   input.value = UIHelper.removeNonDigits(inp)
                })
}

/**
 * Parses the text as the transformation displays it, not as raw digits, so the pattern's
 * delimiters must come from that transformation.
 */
private fun String.asValidDate(formatter: DateTimeFormatter): LocalDate? {
   return try {
      LocalDate.parse(DateVisualTransformation().filter(AnnotatedString(this)).text, formatter)
   } catch (e: DateTimeParseException) {
     null
   }
}

/**
 * Empty text counts as valid, so a cleared field shows no error while partial input does.
 */
private fun String.isValidDate(formatter: DateTimeFormatter) = this.isEmpty() || this.asValidDate(formatter) != null
/**
 * Returns null for a missing date, which leaves the field without a placeholder.
 */
private fun getLocalDateFormatted(format: DateTimeFormatter, date: LocalDate?) = date?.format(format)
