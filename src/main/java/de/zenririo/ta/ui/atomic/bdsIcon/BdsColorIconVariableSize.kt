package de.zenririo.ta.ui.atomic.bdsIcon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize

/**
 * 任意尺寸、不着色的图标；默认 28.dp。
 */
@Composable
fun BdsColorIconVariableSize(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: Dp = 28.dp,
) = BdsIconVariableSize(modifier, iconData, size, null)
