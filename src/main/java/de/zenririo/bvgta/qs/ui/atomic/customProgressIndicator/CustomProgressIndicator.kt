package de.zenririo.bvgta.qs.ui.atomic.customProgressIndicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.theme.colors

/**
 * A customizable linear progress indicator component that shows progress as a horizontal bar.
 *
 * This component displays a rounded progress bar with customizable colors, height, and corner radius.
 * The progress is shown as a filled portion of the track, with the width of the filled area
 * determined by the [progressPercentage] parameter.
 *
 * @param modifier Modifier for styling and positioning the progress indicator
 * @param trackColor Color of the background track (default: muted background color from theme)
 * @param color Color of the filled progress portion (default: progress indicator color from theme)
 * @param height Height of the progress bar (default: space200 from design tokens)
 * @param cornerRadius Radius for rounded corners of both track and progress (default: space200 from design tokens)
 * @param progressPercentage Progress value between 0.0 and 1.0, where 1.0 represents 100% completion
 */
@Composable
fun CustomProgressIndicator(
    modifier: Modifier = Modifier,
    trackColor: Color = MaterialTheme.colors.bdsColorBackgroundMuted,
    color: Color = MaterialTheme.colors.colorProgressIndicator,
    height: Dp = BdsTokensGlobal.bdsSpace200.dp,
    cornerRadius: Dp = BdsTokensGlobal.bdsSpace200.dp,
    progressPercentage: Float = 0f
) {
    // Clip comes before background, so the track is painted inside the rounded shape. The height
    // is applied after the caller's modifier, so it overrides any height the caller set, while the
    // width is left to the caller. The fill is also clipped by this outer shape. fillMaxWidth
    // takes its fraction of the track's maximum width: 0.25 on a 200dp track gives a 50dp fill,
    // and 0 gives no visible fill.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(trackColor)
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // Fill
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(color)
                .fillMaxHeight()
                .fillMaxWidth(progressPercentage)
        )
    }
}
