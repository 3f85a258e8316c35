/*
 * Lays out a page header as a vertical stack. The top row holds the headline text, marked as an
 * accessibility heading, with an optional small icon after it, and the longer message sits below
 * it in a subtle foreground color. Spacing comes from design token values, and the caller can
 * change the padding above and below the whole block.
 */
package de.zenririo.bvgta.qs.ui.composite.headlines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Primary headline of a page.
 *
 * @param headline The short headline.
 * @param message The longer description of the page.
 * @param iconData Optional icon to be drawn right of the headline.
 * @param topPadding Padding above the headline.
 * @param bottomPadding Padding below the message.
 */
@Composable
fun PrimaryPageHeadline(
    modifier: Modifier = Modifier,
    headline: String,
    message: String,
    iconData: BdsIconData? = null,
    topPadding: Dp = BdsTokensGlobal.bdsSpace300.dp,
    bottomPadding: Dp = BdsTokensGlobal.bdsSpace700.dp
) {
    // The caller's modifier comes first, so the top and bottom padding are added after whatever it
    // already applies.
    Column(
        modifier = modifier
            .padding(top = topPadding, bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row fills the width and keeps a small gap beneath it to separate headline from
        // message, and vertical centering lines the icon up with the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = BdsTokensGlobal.bdsSpace100.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BdsText(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Marking the headline as a heading lets screen readers jump to it by heading.
                    heading()
                },
                text = headline,
                style = MaterialTheme.typo.bdsText500NormalBold
            )
            // When iconData is null the row holds only the headline.
            iconData?.let {
                BdsColorIcon(
                    modifier = Modifier
                        .padding(start = BdsTokensGlobal.bdsSpace100.dp)
                        .semantics(mergeDescendants = false) {
                            // The icon is hidden from accessibility services, so only the headline
                            // text is announced.
                            invisibleToUser()
                        },
                    iconData = it,
                    size = BdsIconSize.small
                )
            }
        }
        // The message gets no modifier of its own, so its spacing comes from the row's bottom
        // padding and the column's bottom padding.
        BdsText(
            text = message,
            color = MaterialTheme.colors.bdsColorForegroundSubtle
        )
    }
}
