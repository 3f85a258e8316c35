/*
 * Renders one select-type ticket configuration field as a config item row plus a bottom sheet of
 * its options. The field's `selectionOptions` feed both the row text and the sheet's option list,
 * and `componentId` picks the heading, icons and extra sheet content. Clicking the row either
 * opens the sheet or calls `onClickDisabled`. Closing the sheet with a result updates the local
 * selection and reports it through `onChange`.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectionOption
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigEditIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.SelectionBottomSheet
import de.zenririo.bvgta.qs.ui.routes.shop.product.ProductViewModel
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.composed.configItem.BdsConfigItem
import de.zenririo.ta.ui.composed.selection.OptionItemData

@Composable
fun ConfigFieldSelect(
    dialogConfig: TicketConfigDialog,
    iconData: BdsIconData,
    locals: Map<String, String> = mapOf(),
    onClickDisabled: () -> Unit,
    onChange: (TicketConfigSelectionOption) -> Unit,
) {
    // Plain `remember` with no keys, so the selection matched from `currentValue` is computed once
    // and kept even if `dialogConfig` later changes; it is null when nothing matches.
    val currentSelection =
        remember {
            mutableStateOf(
                dialogConfig.selectionOptions?.firstOrNull { it.selectionId == dialogConfig.currentValue },
            )
        }
    // Saveable, so an open sheet stays open across configuration changes while `currentSelection`
    // does not survive them.
    val isSheetOpen = rememberSaveable { mutableStateOf(false) }
    // Fallback chain: with no matched option, `currentDisplayValue` is shown, and with that also
    // null, `placeholder`.
    val displayText =
        currentSelection.value?.label
            ?: dialogConfig.currentDisplayValue
            ?: dialogConfig.placeholder

    // When `currentSelection` is null, `indexOf` gives -1; when `selectionOptions` is null, the
    // index is 0.
    SelectionBottomSheet(
        isDisplayed = isSheetOpen.value,
        headingText =
            when (dialogConfig.componentId) {
                "_area" -> "purchase-config-sheet-tariff-type-heading"
                "_passengerType" -> "purchase-config-sheet-passenger-type-heading"
                else -> null
            }?.let { TranslationDataManager.localize(locals, it) },
        locals = locals,
        initialSelectionIndex = dialogConfig.selectionOptions?.indexOf(currentSelection.value) ?: 0,
        options =
            dialogConfig.selectionOptions?.map {
                // Only `_passengerType` options get no icon; the others resolve an asset from
                // their `selectionId`.
                OptionItemData(
                    id = it.selectionId,
                    title = it.label,
                    subTitle = ProductViewModel.mapSelectionIdToSubtitleText(locals, it),
                    iconData =
                        when (dialogConfig.componentId) {
                            "_passengerType" -> null
                            else -> UIHelper.resolveAssetFromZoneId(it.selectionId)
                        },
                    colorIcon = dialogConfig.componentId == "_area",
                )
            },
        topContent =
            when (dialogConfig.componentId) {
                "_area" -> {
                    {
                        // Extra content above the options, built only when `componentId` is
                        // `_area`.
                        Column {
                            Text(
                                "Hinweis für Zones A und B",
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                            Text(
                                "Du darfst nur in Bussen und Bahnen mit der Farbe Orange fahren. " +
                                    "In Fähren nutze bitte Einzeltickets.",
                                modifier = Modifier.padding(bottom = 16.dp),
                            )
                        }
                    }
                }
                else -> null
            },
        onCloseWithResult = { _, newSelection ->
            if (newSelection != null) {
                // The sheet returns option data, so the id of its first entry is matched back to
                // the domain option; an unknown id leaves the selection null and skips `onChange`.
                currentSelection.value = dialogConfig.selectionOptions?.firstOrNull { it.selectionId == newSelection.first().id }
                currentSelection.value?.let(onChange)
            }
            isSheetOpen.value = false
        },
    )
    // The row is editable only with more than one option and `readonly` not true, so a null
    // `readonly` counts as editable; for example, a single option keeps it read-only.
    BdsConfigItem(
        value = displayText,
        configTitle = dialogConfig.label,
        validationMessage = dialogConfig.validationMessage ?: "",
        leadingIconData = iconData,
        iconColorful = dialogConfig.componentId == "_area",
        isEditable = (dialogConfig.selectionOptions?.size ?: 0) > 1 && dialogConfig.readonly != true,
        trailingIconData = PurchaseConfigEditIcon(),
        onClickAction =
            remember(onClickDisabled, isSheetOpen) {
                { clickDisabled: Boolean ->
                    if (clickDisabled) {
                        // The Boolean comes from `BdsConfigItem`; a true value routes here instead
                        // of opening the sheet.
                        onClickDisabled()
                    } else {
                        isSheetOpen.value = true
                    }
                }
            },
    )
}
