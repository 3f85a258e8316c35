/*
 * Shows a bottom sheet with a selectable option list and reports the outcome through
 * onCloseWithResult. A remembered state list starts empty and is filled only through
 * SelectionList's onChange. The submit action passes true with that list, while the close icon
 * passes false and null.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf

import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheetAction
import de.zenririo.ta.ui.composed.selection.OptionItemData
import de.zenririo.ta.ui.composed.selection.SelectionList

@Composable
fun SelectionBottomSheet(
    isDisplayed: Boolean = false,
    headingText: String? = null,
    locals: Map<String, String> = mapOf(),
    initialSelectionIndex: Int = 0,
    options: List<OptionItemData>?,
    topContent: (@Composable () -> Unit)? = null,
    onCloseWithResult: (consented: Boolean, selection: List<OptionItemData>? ) -> Unit
) {
    // Options currently chosen in the list, handed back on submit
    val selection = remember { mutableStateListOf<OptionItemData>().also { it.addAll(listOf()) } }

    // Each lambda is remembered against its inputs, so it is rebuilt only when onCloseWithResult
    // or the selection list changes. The submit action hands over the state list itself rather
    // than a snapshot.
    BottomSheet(
        isDisplayed = isDisplayed,
        headline = headingText,

        topContent = topContent,
        closeIcon = SnackbarCloseIcon(),
        onClose = remember(onCloseWithResult) { { onCloseWithResult(false, null) } },
        actions = {
            BottomSheetAction(
                text = TranslationDataManager.localize(locals, "purchase-config-sheet-submit-button-label"),
                onClick = remember(onCloseWithResult, selection) {
                    { onCloseWithResult(true, selection) }
                }
            )
        }
    ) {
        // A null options list is replaced by an empty list, so SelectionList always receives a
        // list.
        SelectionList(
            initialSelectionIndex = initialSelectionIndex,
            options = options ?: listOf(),
            onChange = remember(selection) { { selected: List<OptionItemData> ->
                selection.clear()
                // Clearing first makes each onChange replace the whole selection, so entries from
                // earlier callbacks do not pile up as duplicates.
                selection.addAll(selected)
            }}
        )
    }
}
