/*
 * Renders a page headline as a column: heading-marked text with an optional small icon to its
 * right, then an optional subtle message beneath, spaced with global design tokens.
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Gruppiert eine Headline mit optionaler Message und optionalem Icon.
 */
@Composable
fun SecondaryPageHeadline(
    modifier: Modifier = Modifier,
    headline: String,
    message: String? = null,
    iconData: BdsIconData? = null,
    topPadding: Dp = BdsTokensGlobal.bdsSpace300.dp,
    bottomPadding: Dp = BdsTokensGlobal.bdsSpace700.dp
) {
    // The caller's modifier comes first and the vertical padding is added after it, so the
    // defaults of bdsSpace300 above and bdsSpace700 below apply unless other values are passed.
    Column(
        modifier = modifier
            .padding(top = topPadding, bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only the headline text gets heading semantics, so accessibility services can jump to
            // it, while the icon and the message stay unmarked.
            BdsText(
                text = headline,
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typo.bdsText400CompactBold
            )
            // Without iconData the row holds only the text; with it, the icon follows the text
            // after bdsSpace100 of start padding, aligned to the row's top.
            if (iconData != null) {
                BdsIcon(
                    modifier = Modifier.padding(start = BdsTokensGlobal.bdsSpace100.dp),
                    iconData = iconData,
                    size = BdsIconSize.small
                )
            }
        }
        // A null message draws nothing, so the column ends after the row; an empty string is still
        // drawn.
        message?.let { msg ->
            BdsText(
                text = msg,
                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                style = MaterialTheme.typo.bdsText200NormalRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle
            )
        }
    }
}
