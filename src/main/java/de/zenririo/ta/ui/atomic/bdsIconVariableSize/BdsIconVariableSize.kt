/*
 * Renders an icon from BdsIconData at a given size, 28 dp by default, tinted with the theme's
 * primary foreground color, unless custom content takes its place.
 */
package de.zenririo.ta.ui.atomic.bdsIconVariableSize

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.theme.colors

@Composable
fun BdsIconVariableSize(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: Dp = 28.dp,
    color: Color? = MaterialTheme.colors.bdsColorForegroundPrimary,
    content: (@Composable () -> Unit)? = null, // Custom content

) {
    // Invoking content yields Unit rather than null, so AssetImage runs only when content is null;
    // otherwise size, color and icon data go unused.
    content?.invoke() ?: AssetImage(
        modifier,
        iconData,
        size,
        null,
        null,
        color
    )
}
