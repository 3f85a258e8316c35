/*
 * Shows a scrollable list of stops as selectable rows and passes taps back to the caller, which
 * owns the selection. StopSelectionList turns each StopSelectionItem into a StopItemView row,
 * giving it the item's formatted name, distance and selected flag, plus one VehicleIcon per entry
 * in mots. A tap on a row or on its radio button calls onSelectionChanged with that item. The list
 * never changes selection itself, so the caller must pass a new stops list before the change
 * shows. Whenever the stops list changes, the list waits briefly and then scrolls to the last
 * selected item.
 */
package de.zenririo.bvgta.qs.ui.composite.stopSelectionList

import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.atomic.contentSpacer.ContentSpacer
import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StopSelectionList(
    modifier: Modifier = Modifier,
    showRadioButtons: Boolean = true,
    onSelectionChanged: (item: StopSelectionItem) -> Unit,
    stops: List<StopSelectionItem> = listOf(),
) {
    // The effect below scrolls the LazyColumn through this same state, so both must share it.
    val listState = rememberLazyListState()
    // scroll to the last selected item whenever the stops change
    LaunchedEffect(stops) {
        launch {
            // LaunchedEffect cancels this coroutine when stops changes. If a new list arrives
            // within 600 ms, the pending scroll is dropped and only the newest list scrolls.
            delay(600)

            // With several selected items, for example at indexes 1 and 4, the list scrolls to
            // index 4. With none selected, it does not scroll.
            stops.findLast { it.selected }?.let { selectedItem ->
                listState.animateScrollToItem(stops.indexOf(selectedItem))
            }
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // Keying by id ties item state and the placement animation to the stop rather than to its
        // position. Ids must be unique within stops, because LazyColumn throws on a repeated key.
        itemsIndexed(
            items = stops,
            key = { _, it -> it.id }
        ) { index, stop ->
            Column (
                modifier = Modifier.animateItemPlacement(animationSpec = tween(300)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The divider goes only between rows, so n stops get n - 1 dividers.
                if (index != 0) {
                    ListGroupSpacer(modifier = Modifier.padding(vertical = BdsTokensGlobal.bdsSpace400.dp))
                }
                StopItemView(
                    title = stop.formatName(),
                    showRadioButton = showRadioButtons,
                    subTitle = stop.formatDistance(),
                    selected = stop.selected,
                    onSelect = {
                        onSelectionChanged.invoke(stop)
                    },
                    icons = if (stop.mots.isNotEmpty()) {
                        {
                            // Each mode adds one icon to the row, in list order.
                            stop.mots.forEach { mot ->
                                VehicleIcon(iconData = UIHelper.resolveAssetForMotType(mot))
                            }
                        }
                    } else null
                )

                // The bottom space goes only under the final row. A single stop gets this space
                // and no divider.
                if (index == stops.size - 1) {
                    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                }
            }
        }
    }
}


@Composable
private fun StopItemView(
    title: String,
    showRadioButton: Boolean = true,
    subTitle: String? = null,
    selected: Boolean = false,
    onSelect: (() -> Unit)? = null,
    icons: (@Composable RowScope.() -> Unit)? = null
) {
    // The interaction source is remembered and indication is null, so tapping the row shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is clickable, so selection still works when the radio button is hidden.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onSelect?.invoke() }),
        verticalAlignment = Alignment.Top,
    ) {
        // A weight of 1 lets the text column take the remaining width, which keeps the radio box
        // at the trailing edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically) {

                BdsText(
                    text = title
                )
            }

            // The second line is drawn only when there is a subtitle or icons, so a title-only row
            // stays one line tall.
            if (icons != null || subTitle != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (subTitle != null) {
                        BdsText(
                            text = subTitle, style = MaterialTheme.typo.bdsText200NormalRegular,
                        )
                    }
                    // The spacer is added only when both parts are present, so neither part gets a
                    // stray gap.
                    if (subTitle != null && icons != null) {
                        ContentSpacer()
                    }
                    icons?.invoke(this)
                }
            }
        }

        if (showRadioButton) {
            // The selected and unselected colors are the same, so only the filled dot shows the
            // state.
            val color = MaterialTheme.colors.bdsColorBackgroundEmphasis
            Box(
                modifier = Modifier.size(BdsTokensGlobal.bdsSpace900.dp),
                contentAlignment = Alignment.Center
            ) {
                RadioButton(
                    selected = selected,
                    onClick = onSelect,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = color, unselectedColor = color)
                )
            }
        }
    }
}

@Composable
private fun VehicleIcon(
    iconData: BdsIconData
){
    // Every mode icon has the same fixed size and trailing padding, so several icons line up
    // evenly in the row.
    BdsIconVariableSize(
        modifier = Modifier.padding(end = BdsTokensGlobal.bdsSpace100.dp),
        iconData = iconData,
        size = BdsTokensGlobal.bdsSpace500.dp,
        null
    )
}
