/*
 * Draws a top app bar with a title, an optional back button and a slot for trailing actions, sized
 * and styled from the design system's theme. When the title is not centered, it goes into the app
 * bar's own title slot, left-aligned and marked as an accessibility heading. When it is centered,
 * that slot stays empty and the title is drawn in a full-width box stacked over the bar inside an
 * outer Box. Caller actions are laid out in a padded Row at the end of the bar.
 */
package de.zenririo.bvgta.qs.ui.composite.topActionBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import de.zenririo.bvgta.qs.persistence.preferences.NavbarArrowBackIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsTopBarButton.BdsTopBarButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.topBar
import de.zenririo.ta.ui.theme.typo

/**
 * Passing null for onBackButton leaves the navigation slot empty. backgroundColor is applied both
 * as a background modifier and as the bar's container color.
 */
@Composable
fun TopActionBarView(
    title: String,
    onBackButton: (() -> Unit)? = null,
    centerTitle: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.bdsColorBackgroundElevated,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The outer Box stacks its children, so the centered title composed after the TopAppBar is
    // drawn on top of it.
    Box {
        TopAppBar(
            modifier = Modifier
                .height(MaterialTheme.topBar.height)
                .background(color = backgroundColor),
            title = {
                if (!centerTitle) {
                    // The box spans the full bar height, so CenterStart centers the text
                    // vertically within the bar.
                    Box(modifier = Modifier
                        .height(MaterialTheme.topBar.height)
                        .fillMaxWidth()
                        .height(MaterialTheme.topBar.height)) {
                        BdsText(
                            text = title,
                            style = MaterialTheme.typo.bdsText300NormalBold,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .semantics(mergeDescendants = false) {
                                    // Marking the text as a heading lets screen readers jump to it
                                    // when navigating by headings.
                                    heading()
                                })
                    }
                }
            },
            navigationIcon = {
                onBackButton?.let { onBackPress ->
                    Box(modifier = Modifier.height(MaterialTheme.topBar.height)) {
                        // This button is composed only when a back callback was supplied; its 8dp
                        // start padding insets it from the bar's edge.
                        BdsTopBarButton(
                            size = BdsIconSize.medium,
                            iconData = NavbarArrowBackIcon(),
                            onClick = { onBackPress() },
                            modifier = Modifier
                                .padding(
                                    start = 8.dp
                                )
                                .align(Alignment.CenterStart)
                        )
                    }
                }
            },
            actions = {
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The caller's actions run in this Row's RowScope, so any weight or align
                    // modifiers apply relative to this top-aligned Row.
                    actions()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = backgroundColor
            )
        )
        // A centered title is drawn on top of the app bar instead of in its title slot
        if (centerTitle) {
            // This box fills the bar's full width whatever icon or actions are present, so the
            // title is centered on the whole bar rather than on the gap between them.
            Box(
                modifier = Modifier
                    .height(MaterialTheme.topBar.height)
                    .fillMaxWidth()
            ) {
                BdsText(
                    text = title,
                    style = MaterialTheme.typo.bdsText300NormalBold,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
