/*
 * Renders a count stepper for a ticket configuration dialog: a list item on the left, then minus
 * and plus buttons around a "current / maximum" label. The chosen option lives in local Compose
 * state. It starts from the dialog's current value, and each button press moves one position
 * through the dialog's option list, reporting the new option through onChange. The private
 * composables below only lay out the controls and pass clicks up as -1 or +1.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectionOption
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigMinusIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigPlusIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigTicketStampingIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.listItem.ListItem
import de.zenririo.ta.ui.theme.typo

@Composable
fun ConfigFieldCount(
    dialogConfig: TicketConfigDialog,
    onChange: (selectionOptionItem: TicketConfigSelectionOption) -> Unit
) {
    // remember has no keys, so this start value is worked out only on first composition; a later
    // dialogConfig with a different currentValue does not reset the selection.
    var selectedOption by remember {
        mutableStateOf(
            dialogConfig.selectionOptions?.firstNotNullOfOrNull {
                // Picks the option whose selectionId equals currentValue, otherwise the first
                // option; with null options the state starts as null.
                if (it.selectionId == dialogConfig.currentValue) it else null
            } ?: dialogConfig.selectionOptions?.firstOrNull()
        )
    }

    // The label falls back from the selected option's label to currentDisplayValue and then to
    // placeholder.
    val selectedLabel = selectedOption?.label ?: dialogConfig.currentDisplayValue ?: dialogConfig.placeholder

    Row(
        modifier = Modifier.semantics { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a dialog label of exactly "segments" is swapped for a localized title; the subtitle
        // is always the localized segment label.
        ListItem(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BdsTokensGlobal.bdsSpace500.dp),
            title = if (dialogConfig.label == "segments") TranslationDataManager.localize(
                locals = LocalLanguageSetup.current.locals,
                key = "purchase-config-multi-ticket-segment-value"
            ) else dialogConfig.label,
            subTitle = TranslationDataManager.localize(
                locals = LocalLanguageSetup.current.locals,
                key = "purchase-config-multi-ticket-segment-label"
            ),
            leadingIconData = PurchaseConfigTicketStampingIcon(),
            leadingIconSize = BdsIconSize.large,
            hideTrailingIcon = true

        )

        ValueSelectionView(
            value = selectedLabel,
            dialog = dialogConfig
        ) { changeValue ->
            dialogConfig.selectionOptions?.let { options ->
                val currentIndex = options.indexOf(selectedOption)
                // Steps move by list position, not by numeric value, so the options' order sets
                // the order the user counts through.
                val lastIndex = options.lastIndex
                val nextIndex = currentIndex + changeValue
                // Out-of-range steps keep the current index: with five options at index 4, +1
                // gives 5, which is outside 0..4, so index 4 is kept; at index 0, -1 likewise
                // stays at 0.
                val newIndex = if (nextIndex in 0..lastIndex) nextIndex else currentIndex
                // At either end the index does not move, so the same option is assigned again and
                // reported to onChange once more.
                options[newIndex]?.let {
                    selectedOption = it
                    selectedOption?.let {
                        onChange(it)
                    }
                }
            }
        }
    }
}

@Composable
private fun ValueSelectionView(value: String, dialog: TicketConfigDialog, onChange: (value: Int) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChangeButton(data = PurchaseConfigMinusIcon()) { onChange(-1) }
        // Labels are parsed with toInt to find the largest one, so they must be integer strings;
        // labels "1" to "4" with "2" selected show "2 / 4", and with no options the maximum shows
        // 0.
        CurrentValueView("$value / ${dialog.selectionOptions?.maxByOrNull { it.label.toInt() }?.label ?: 0}")
        ChangeButton(data = PurchaseConfigPlusIcon()) { onChange(1) }
    }
}

@Composable
private fun CurrentValueView(value: String) {
    Column(
        modifier = Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace200.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BdsText(
            text = value,
            style = MaterialTheme.typo.bdsText300NormalBold
        )
    }
}

@Composable
private fun ChangeButton(data: BdsIconData, onClick: () -> Unit) {
    // Both stepper buttons share the same small, filled, subtle styling and differ only in icon
    // and click action.
    BdsIconButton(
        variant = BdsButtonVariant.fill,
        size = BdsButtonSize.small,
        colorOverride = BdsButtonColorOverride.subtle,
        iconData = data,
        onClick = onClick
    )
}
