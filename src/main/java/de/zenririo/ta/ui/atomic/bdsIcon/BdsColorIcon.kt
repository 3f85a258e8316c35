package de.zenririo.ta.ui.atomic.bdsIcon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 固定尺寸枚举的图标，以 null 颜色调用 [BdsIcon]（不着色）。
 */
@Composable
fun BdsColorIcon(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: BdsIconSize = BdsIconSize.medium,
) = BdsIcon(modifier, iconData, size, null)
