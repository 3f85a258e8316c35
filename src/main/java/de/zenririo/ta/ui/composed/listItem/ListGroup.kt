/*
 * Provides two composables for grouped lists: ListGroup puts a bold title above caller-supplied
 * content in one column, and ListGroupSpacer draws a full-width separator to place between groups.
 */
package de.zenririo.ta.ui.composed.listItem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsSeparator.BdsSeparator
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun ListGroup(
    modifier: Modifier = Modifier,
    title: String = "GroupTitle",
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The global spacing token is converted to dp and used as bottom padding, keeping a fixed
        // gap between title and content.
        BdsText(
            modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
            text = title,
            style = MaterialTheme.typo.bdsText200CompactBold
        )

        // Children emitted by content join this same Column, so they stack vertically under the
        // title.
        content.invoke()
    }
}

@Composable
fun ListGroupSpacer(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.bdsColorBorderOnElevated,
) {
    // fillMaxWidth lets the separator span the whole parent width.
    Box(
        modifier.background(Color.Transparent).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        BdsSeparator(color = color)
    }
}
