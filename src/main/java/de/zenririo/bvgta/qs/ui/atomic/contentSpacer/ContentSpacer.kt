/*
 * Draws a 3 dp round dot in the theme's subtle foreground color, centered in a row of fixed width,
 * so it can sit as a small separator between pieces of content.
 */
package de.zenririo.bvgta.qs.ui.atomic.contentSpacer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.theme.colors

/**
 * A horizontal spacer that shows a small centered dot.
 */
@Composable
fun ContentSpacer(modifier: Modifier = Modifier) {
    val iconSize: Dp = 3.dp
    // Adding the dot size to the space-400 token leaves that token's full spacing around the dot,
    // and the centered arrangement splits it evenly between both sides.
    val containerWidth: Dp = BdsTokensGlobal.bdsSpace400.dp + iconSize

    Row(
        modifier = modifier.width(containerWidth),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Size is applied before background, so the CircleShape fills exactly the 3 dp square and
        // draws a full circle.
        Box(
            modifier = Modifier
                .size(iconSize)
                .background(color = MaterialTheme.colors.bdsColorForegroundSubtle, shape = CircleShape),
        )
    }
}
