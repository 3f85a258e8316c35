/*
 * Renders one headline string in a column padded above and below, by default with the global
 * spacing tokens 300 on top and 400 below. The text uses the theme's bold compact 400 style and
 * carries heading semantics for accessibility services.
 */
package de.zenririo.bvgta.qs.ui.composite.headlines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

/**
 * Text headline to be styled as a headline on a page.
 */
@Composable
public fun TertiaryPageHeadline(
    modifier: Modifier = Modifier,
    headline: String,
    topPadding: Dp = BdsTokensGlobal.bdsSpace300.dp,
    bottomPadding: Dp = BdsTokensGlobal.bdsSpace400.dp,
) {
    // Padding is chained after the caller's modifier, so it is added to whatever the caller
    // already set.
    Column(
        modifier = modifier.padding(top = topPadding, bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Heading semantics sit on the text rather than the column, so only the headline text is
        // marked as a heading.
        BdsText(
            modifier = Modifier.semantics { heading() },
            text = headline,
            style = MaterialTheme.typo.bdsText400CompactBold,
        )
    }
}
