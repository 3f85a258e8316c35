/*
 * Draws an icon at one of the fixed sizes by mapping the size enum to a dp value and passing it,
 * with the color, to BdsIconVariableSize. Most sizes come from the global space tokens. A null
 * color is passed through unchanged, which BdsColorIcon uses to draw untinted.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.theme.colors

/**
 * Holds the language and theme for dynamic assets; reads null unless a provider higher in the tree
 * sets it.
 */
val LocalDynamicAssetEnvironment: ProvidableCompositionLocal<DynamicAssetEnvironment?> =
    staticCompositionLocalOf<DynamicAssetEnvironment?> { null }

/**
 * 固定尺寸枚举的图标；默认颜色为主题的 bdsColorForegroundPrimary。
 */
@Composable
fun BdsIcon(
    modifier: Modifier = Modifier,
    iconData: BdsIconData,
    size: BdsIconSize = BdsIconSize.medium,
    color: Color? = MaterialTheme.colors.bdsColorForegroundPrimary,
) {
    val px = when (size) {
        BdsIconSize.xlarge -> BdsTokensGlobal.bdsSpace700.dp
        // large is a fixed 28.dp rather than a token, the same as BdsColorIconVariableSize's
        // default.
        BdsIconSize.large -> 28.dp
        BdsIconSize.medium -> BdsTokensGlobal.bdsSpace600.dp
        BdsIconSize.small -> BdsTokensGlobal.bdsSpace500.dp
        BdsIconSize.tagMedium -> BdsTokensGlobal.bdsSpace400.dp
        BdsIconSize.tagSmall -> BdsTokensGlobal.bdsSpace300.dp
    }
    BdsIconVariableSize(modifier, iconData, px, color)
}
