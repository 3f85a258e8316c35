/*
 * Lays out an optional header above a full-width StopSelectionList, passing the radio-button flag,
 * selection callback and items through unchanged.
 */
package de.zenririo.bvgta.qs.ui.composite.stopSelectionList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem

@Composable
fun ResultListView(
    modifier: Modifier = Modifier,
    showRadioButtons: Boolean = false,
    onSelectionChanged: (StopSelectionItem) -> Unit,
    items: List<StopSelectionItem>,
    header: @Composable (() -> Unit)? = null,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null header draws nothing, so the list starts at the top of the column.
        header?.invoke()

        // The caller's modifier styles only the outer Column; the list itself always fills the
        // column's width.
        StopSelectionList(
            modifier = Modifier
                .fillMaxWidth(),
            showRadioButtons = showRadioButtons,
            onSelectionChanged = onSelectionChanged,
            stops = items
        )
    }

}
