/*
 * Shows a scrollable list of options and tracks which of them are selected; each row has an
 * optional icon, a title, an optional subtitle and a radio button. SelectionList owns the
 * selection in a remembered state list, while OptionItem holds no selection state and only reports
 * taps through onSelect. A tap either toggles the option (multiselect) or makes it the sole
 * selection, and each change to the list's contents restarts an effect that passes the list to
 * onChange. On first composition, an in-range initialSelectionIndex preselects one option.
 */
package de.zenririo.ta.ui.composed.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
public fun SelectionList(
    modifier: Modifier = Modifier,
    initialSelectionIndex: Int = 0,
    multiselect: Boolean = false,
    options: List<OptionItemData> = emptyList(),
    onChange: ((List<OptionItemData>) -> Unit)? = {}
) {
    // Survives recomposition and is not reset when options change; contains and remove match
    // entries by equals, so equal OptionItemData values count as the same option.
    val selection = remember { mutableStateListOf<OptionItemData>().apply { addAll(emptyList()) } }

    // The key is a copy of the contents, so the effect restarts whenever they change, including
    // once at start with the empty list; the callback receives the live state list, not that copy.
    LaunchedEffect(selection.toList()) {
        onChange?.invoke(selection)
    }

    // The constant key runs this only on first composition; later changes to initialSelectionIndex
    // are ignored.
    LaunchedEffect(true) {
        // Out-of-range indexes preselect nothing: with 3 options, index 3 or -1 leaves the
        // selection empty.
        if (options.isNotEmpty() && initialSelectionIndex > -1 && initialSelectionIndex < options.size) {
            selection.clear()
            selection.add(options[initialSelectionIndex])
        }
    }

    LazyColumn(modifier = modifier) {
        itemsIndexed(options) { i, optionItemData ->
            if (i != 0) ListGroupSpacer(Modifier.padding(vertical = BdsTokensGlobal.bdsSpace200.dp))
            OptionItem(
                data = optionItemData,
                selected = selection.contains(optionItemData),
                onSelect = {
                    if (multiselect) {
                        // remove returns false when the option was absent, so one tap adds it and
                        // the next removes it.
                        if (!selection.remove(optionItemData)) selection.add(optionItemData)
                    } else {
                        // In single mode, tapping the already selected option leaves it selected;
                        // the selection cannot become empty this way.
                        selection.clear()
                        selection.add(optionItemData)
                    }
                }
            )
        }
    }
}

@Composable
internal fun OptionItem(data: OptionItemData, selected: Boolean, onSelect: () -> Unit) {

    // Combined with a null indication, tapping the row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Min intrinsic height lets the fillMaxHeight columns below stretch to the tallest child, so
    // the icon and the text center against each other.
    Row(
        modifier = Modifier
            .height(intrinsicSize = IntrinsicSize.Min)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onSelect
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
            if (data.iconData != null) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(BdsTokensGlobal.bdsSpace900.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the value true picks BdsColorIcon; any other value draws BdsIcon. Both
                    // icons are hidden from accessibility services.
                    if (data.colorIcon == true) BdsColorIcon(
                        Modifier.semantics { invisibleToUser() },
                        data.iconData,
                        size = BdsIconSize.large
                    ) else BdsIcon(
                        Modifier.semantics { invisibleToUser() },
                        data.iconData,
                        size = BdsIconSize.large
                    )
                }
            }
            // The weight gives this column all the width left over by the icon column and the
            // radio box.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(end = BdsTokensGlobal.bdsSpace200.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                BdsText(text = data.title)
                if (data.subTitle != null) BdsText(
                    modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                    text = data.subTitle,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                    style = MaterialTheme.typo.bdsText200CompactRegular
                )
            }
            Box(
                modifier = Modifier
                    .size(BdsTokensGlobal.bdsSpace900.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Shares onSelect with the row, so tapping the button or the row takes the same
                // path; both states use one color, so only the dot shows the difference.
                RadioButton(
                    selected = selected,
                    onClick = onSelect,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colors.bdsColorBorderEmphasis,
                        unselectedColor = MaterialTheme.colors.bdsColorBorderEmphasis
                    )
                )
            }
        }
    }
}
