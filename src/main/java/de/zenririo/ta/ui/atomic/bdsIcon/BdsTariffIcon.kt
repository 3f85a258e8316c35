/*
 * Renders a tariff icon through AssetImage, converting the size enum into a dp dimension and
 * passing the modifier, icon data and optional tint color straight through.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import de.zenririo.ta.ui.atomic.assetImage.AssetImage

@Composable
fun BdsTariffIcon(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: BdsIconSize = BdsIconSize.medium,
    color: Color? = null,
) {
    AssetImage(
        modifier,
        iconData,
        null,
        when (size) {
            // Only large gets 48dp; medium and any other size fall back to 32dp.
            BdsIconSize.large -> 48.dp
            BdsIconSize.medium -> 32.dp
            else -> 32.dp
        },
        16.dp,
        color,
        true,
    )
}
