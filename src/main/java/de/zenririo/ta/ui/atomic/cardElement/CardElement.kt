package de.zenririo.ta.ui.atomic.cardElement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.theme.colors

/**
 * A rounded card around one row or column of content. The corners match the
 * RoundedCornerShape(bdsSpace200) that callers clip their click area to. A selected card gets a
 * thicker emphasis border. The content fills the card's inner size, so a fixed card height or
 * width reaches it.
 */
@Composable
fun CardElement(
    modifier: Modifier = Modifier,
    padding: Dp = BdsTokensGlobal.bdsSpace400.dp,
    isEnableBackground: Boolean = true,
    selected: Boolean = false,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp)
    Box(
        modifier = modifier
            .background(
                color = if (isEnableBackground) MaterialTheme.colors.bdsColorBackgroundElevated else Color.Transparent,
                shape = shape
            )
            .border(
                width = if (selected) BdsTokensGlobal.bdsBorderWidth200.dp else BdsTokensGlobal.bdsBorderWidth100.dp,
                color = if (selected) MaterialTheme.colors.bdsColorBorderEmphasis else MaterialTheme.colors.bdsColorBorderOnElevated,
                shape = shape
            )
            .padding(padding),
        contentAlignment = Alignment.CenterStart,
        propagateMinConstraints = true,
    ) {
        content()
    }
}
