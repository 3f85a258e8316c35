/*
 * Shows a ticket configuration row holding a date or date-time value and, when the row is tapped
 * while enabled, opens a bottom sheet for picking a new one. One saveable flag links row and
 * sheet: the row's click sets it true and every sheet close sets it false. A "MONTH" picker step
 * builds a month list from the dialog's picker configs; any other step builds a date picker
 * bounded by the first config. Picks leave only through onChange, while the shown text is always
 * read from the dialog's currentValue, so the caller must write the change back for the row to
 * update.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import de.zenririo.bvgta.qs.domain.store.models.LocalDateTimeRange
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigDatePickerIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigEditIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.DateTimeBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.SelectionBottomSheet
import de.zenririo.bvgta.qs.ui.routes.shop.product.ProductViewModel
import de.zenririo.ta.ui.composed.configItem.BdsConfigItem
import de.zenririo.ta.ui.composed.selection.OptionItemData
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Composable
fun ConfigFieldDateTime(
    dialog: TicketConfigDialog? = null,
    asOfNow: Boolean = false,
    timeSelection: Boolean = false,
    locals: Map<String, String> = emptyMap(),
    onClickDisabled: () -> Unit,
    onChange: ((LocalDateTime) -> Unit)? = null,
) {
    // rememberSaveable keeps the sheet open or closed across configuration changes such as
    // rotation.
    val showSelectionBottomSheet = rememberSaveable { mutableStateOf(false) }

    when(dialog?.datePickerSteps?.value) {
        "MONTH" -> {
            // Months from every picker config are flattened into one option list; each option's id
            // is the month value's string form, and its label is the full month name plus the
            // four-digit year.
            val optionsData = dialog.datePickerConfig?.flatMap {
                ProductViewModel
                    .generateMonthsBetween(it.minDate, it.maxDate)
                    .map {
                        OptionItemData(
                            it.toString(),
                            it.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
                        )
                    }
            }

            SelectionBottomSheet(
                isDisplayed = showSelectionBottomSheet.value,
                headingText = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-month-list-sheet-header"),
                locals = locals,
                0,
                options = optionsData,
                onCloseWithResult = { id, options ->
                    if (options != null) {
                        if (!options.isEmpty()) {
                            onChange?.let {
                                // Only the first selected option counts: its id is parsed as an
                                // ISO date and sent on as midnight of that day. A null or empty
                                // selection just closes the sheet.
                                val date = LocalDate.parse(options.first().id)
                                it(date.atStartOfDay())
                            }
                        }
                    }

                    showSelectionBottomSheet.value =
                        false
                }
            )
        }
        else -> {
            // Stored values may be a full ISO date-time or a date alone; a value such as
            // "2024-05-10" fails the first parse and becomes 2024-05-10T00:00.
            val startDate: LocalDateTime? = dialog?.currentValue?.let {
                try {
                    LocalDateTime.parse(it)
                }
                catch (exception: Exception) {
                    LocalDate.parse(it).atStartOfDay()
                }
            }

            // Only the first picker config limits the picker, and a missing bound stays null in
            // the range.
            val minDate = dialog?.datePickerConfig?.first()?.minDate?.let {
                try {
                    LocalDateTime.parse(it)
                }
                catch (exception: Exception) {
                    LocalDate.parse(it).atStartOfDay()
                }
            }

            val maxDate = dialog?.datePickerConfig?.first()?.maxDate?.let {
                try {
                    LocalDateTime.parse(it)
                }
                catch (exception: Exception) {
                    LocalDate.parse(it).atStartOfDay()
                }
            }

            val restrictRanges = listOf(
                LocalDateTimeRange(
                    minDateTime = minDate,
                    maxDateTime = maxDate
                )
            )

            // Date selection is always on here, while time selection follows the caller's flag.
            DateTimeBottomSheet(
                isDisplayed = showSelectionBottomSheet.value,
                dateSelection = true,
                timeSelection = timeSelection,
                initialDateTime = startDate,
                selectableDates = restrictRanges,
                headingText = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-datepicker-sheet-header"),
                /* Labels */
                labelDate = TranslationDataManager.localize(locals, "purchase-config-date-time-sheet-date-label"),
                labelTime = TranslationDataManager.localize(locals, "purchase-config-date-time-sheet-time-label"),
                btnConfirmText = TranslationDataManager.localize(locals, "purchase-config-sheet-submit-button-label"),
                onCloseWithResult = { submitted, picked ->
                    if (submitted) {
                        // A confirmed close is assumed to carry a picked value; a dismissed sheet
                        // leaves the value untouched.
                        onChange?.let {
                            it(picked!!)
                        }
                    }

                    showSelectionBottomSheet.value = false
                },
            )
        }
    }

    // asOfNow wins over any stored value and shows a fixed localized text. Otherwise the value is
    // parsed as a date-time when time selection is on, else as a date, and a missing value shows
    // as an empty string.
    val value = when {
        asOfNow -> TranslationDataManager.localize(locals, "purchase-config-validity-now-value")
        timeSelection -> dialog?.currentValue?.let { LocalDateTime.parse(it).let(UIHelper::formatDateTime) } ?: ""
        else -> dialog?.currentValue?.let { LocalDate.parse(it).let(UIHelper::formatDate) } ?: ""
    }

    val headline = dialog?.label
        ?: TranslationDataManager.localize(locals, "purchase-config-validity-now-label")

    // asOfNow always makes the row non-editable; otherwise only readonly set to true locks it, and
    // a null readonly counts as editable.
    BdsConfigItem(
        value = value,
        configTitle = headline,
        validationMessage = dialog?.validationMessage ?: "",
        leadingIconData = PurchaseConfigDatePickerIcon(),
        isEditable = if(asOfNow) false else (dialog?.readonly != true),
        trailingIconData = PurchaseConfigEditIcon(),
        onClickAction = { disabled ->
            if(disabled) {
                // A disabled row never opens a sheet and instead hands the tap to the caller.
                onClickDisabled()
            }
            else {
                showSelectionBottomSheet.value = true
            }
        }
    )
}
