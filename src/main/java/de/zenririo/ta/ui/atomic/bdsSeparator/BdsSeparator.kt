/*
 * Draws a horizontal divider whose thickness comes from a global border-width token and whose
 * color defaults to the theme's on-elevated border color.
 */
package de.zenririo.ta.ui.atomic.bdsSeparator

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.ta.ui.theme.colors

/**
 * Use `BdsSeparator` to divide content into sections
 */
@Composable
fun BdsSeparator(
    color: Color = MaterialTheme.colors.bdsColorBorderOnElevated
) {
    // The token is a plain number turned into dp here.
    HorizontalDivider(
        thickness = BdsTokensGlobal.bdsBorderWidth100.dp,
        color = color
    )
}
