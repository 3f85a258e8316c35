package de.zenririo.bvgta.qs.ui.composite.horizontalSplitView

import androidx.compose.animation.core.EaseOutSine
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.theme.colors

import kotlin.math.abs

/**
 * Composable for a horizontal split view with two vertical areas.
 *
 * This composable shows two vertical composable contents. The first is the upper content, which has free resizable
 * height, whereas the second is the lower/bottom content, which has snapping heights.
 *
 * @param backgroundColor Background color for the whole view
 * @param handleAreaBackgroundColor Background color for the handle area
 * @param handleAreaBarColor Bar color inside the handle area
 * @param handleAreaHeight Total Height of the handle area
 * @param handleAreaBarWidth Total Width of the bar which is visible for the user for resizing the view
 * @param handleAreaBarHeight Total height of the bar which is visible for the user for resizing the view
 * @param handleAreaBarTopPadding Top padding for the bar to align it in the handle area
 * @param handleAreaBarShape Shape of the bar
 * @param onRatioChanged Callback for when the selected ratio state has been changed, either by user or by interaction
 * @param onBottomHeightResized Callback to retrieve height for lower content
 * @param upperContent Upper content - a vertical growing/shrinking view
 */
@Composable
fun HorizontalSplitView(
    modifier: Modifier = Modifier,
    // Ratios
    ratio: SelectedRatio = SelectedRatio.NEUTRAL,
    neutralBottomToTopRatio: Float = 0.5f,
    maxBottomToTopRatio: Float = 1f,
    minBottomToTopRatio: Float = 0f,
    // Colors
    backgroundColor: Color = MaterialTheme.colors.bdsColorBackgroundElevated,
    handleAreaBackgroundColor: Color = MaterialTheme.colors.bdsColorBackgroundElevated,
    handleAreaBarColor: Color = MaterialTheme.colors.bdsColorBorderSubtle,
    // Handle area
    handleAreaHeight: Dp = BdsTokensGlobal.bdsSpace800.dp,
    handleAreaBarWidth: Dp = 40.dp,
    handleAreaBarHeight: Dp = BdsTokensGlobal.bdsSpace100.dp,
    handleAreaBarTopPadding: Dp = BdsTokensGlobal.bdsSpace400.dp,
    handleAreaBarShape: Shape = RoundedCornerShape(12.dp),
    onRatioChanged: (SelectedRatio) -> Unit,
    onBottomHeightResized: (Dp) -> Unit,
    upperContent: @Composable () -> Unit,
    lowerContent: @Composable () -> Unit,
) {
    var isDragActive by remember { mutableStateOf(false) }

    // Infinity marks "not yet measured"; the effect waits for a real value.
    var bottomAvailableHeight by remember { mutableStateOf(Dp.Infinity) }
    var bottomMaxHeight by remember { mutableStateOf(Dp.Infinity) }
    var bottomMinHeight by remember { mutableStateOf(Dp.Hairline) }

    // Height of the lower content. It stays zero until the first measurement sets it.
    var dividerPosition by remember { mutableStateOf(Dp.Hairline) }
    val animatedDividerPosition by animateDpAsState(
        targetValue = dividerPosition,
        animationSpec = tween(100, easing = EaseOutSine),
        label = ""
    )

    var cornerRadius by remember { mutableStateOf(16.dp) }

    val density = LocalDensity.current

    // Positions are recomputed only once the height has been measured, and not while dragging, so
    // a dragged position is kept until a snap ratio arrives.
    LaunchedEffect(bottomAvailableHeight, ratio) {
        if (bottomAvailableHeight != Dp.Infinity) {
            if (ratio != SelectedRatio.DRAGGED) {
                // Both bounds exclude the handle area because the handle always takes that height
                // above the lower content. With 600dp measured, a 40dp handle and ratios 0 and 1,
                // the range is 0dp to 560dp.
                bottomMinHeight = (bottomAvailableHeight - handleAreaHeight) * minBottomToTopRatio
                bottomMaxHeight = (bottomAvailableHeight - handleAreaHeight) * maxBottomToTopRatio
                val availableHeight = bottomAvailableHeight - handleAreaHeight
                val multiplicator = when (ratio) {
                    SelectedRatio.NEUTRAL -> neutralBottomToTopRatio
                    SelectedRatio.MAX -> maxBottomToTopRatio
                    else -> minBottomToTopRatio
                }
                // With 560dp of usable height and a neutral ratio of 0.5, the divider is set to
                // 280dp.
                dividerPosition = normalizeDividerPosition(
                    handleAreaHeight = handleAreaHeight,
                    bottomAvailableHeight = bottomAvailableHeight,
                    bottomMaxHeight = bottomMaxHeight,
                    dividerPosition = (availableHeight * multiplicator)
                )
            }
        }
        // Runs even before measurement, so the corners follow the ratio from the first frame. MAX
        // drops the rounding because the lower area then fills all usable height.
        cornerRadius = if (ratio == SelectedRatio.MAX) {
            0.dp
        } else {
            16.dp
        }
    }

    Column(modifier = modifier
        .fillMaxSize()
        .onGloballyPositioned { coordinates ->
            bottomAvailableHeight = with(density) { coordinates.size.height.toDp() }

            // Reports the measured height minus the handle area times the ratio, matching the
            // applied divider position. With 600dp, a 40dp handle and ratio 0.5 it reports 280dp.
            val multiplicator = when (ratio) {
                SelectedRatio.NEUTRAL -> neutralBottomToTopRatio
                SelectedRatio.MAX -> maxBottomToTopRatio
                else -> minBottomToTopRatio
            }
            onBottomHeightResized((bottomAvailableHeight - handleAreaHeight) * multiplicator)
        }) {
        // The weighted box takes whatever height the lower column leaves. The handle is drawn over
        // its bottom edge.
        Box(modifier = Modifier
            .fillMaxSize()
            .weight(1f)
        ) {
            upperContent()

            Box(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(handleAreaHeight)
                .clip(
                    RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = cornerRadius,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(handleAreaBackgroundColor)
                .pointerInput(Unit) {
                    // Dragging up (negative y) grows the lower area. A move that would leave the
                    // bounds is dropped, not clamped, so the divider stays at its last in-range
                    // position.
                    detectDragGestures(
                        onDragEnd = {
                            isDragActive = false
                            val newRatio = handleSnap(
                                neutralRatio = neutralBottomToTopRatio,
                                maxRatio = maxBottomToTopRatio,
                                minRatio = minBottomToTopRatio,
                                dividerPosition = dividerPosition,
                                bottomAvailableHeight = bottomAvailableHeight - handleAreaHeight,
                            )
                            onRatioChanged(newRatio)
                        },
                        onDrag = { _, dragAmount ->
                            isDragActive = true
                            onRatioChanged(SelectedRatio.DRAGGED)
                            val newDividerPosition = (dividerPosition - dragAmount.y.toDp())
                            if (newDividerPosition <= bottomMaxHeight &&
                                newDividerPosition >= bottomMinHeight &&
                                newDividerPosition <= bottomAvailableHeight - handleAreaHeight
                            ) {
                                dividerPosition = normalizeDividerPosition(
                                    handleAreaHeight = handleAreaHeight,
                                    bottomAvailableHeight = bottomAvailableHeight,
                                    bottomMaxHeight = bottomMaxHeight,
                                    dividerPosition = newDividerPosition
                                )
                            }
                        }
                    )
                }
                .padding(top = handleAreaBarTopPadding)
            ) {
                Box(modifier = Modifier
                    .width(handleAreaBarWidth)
                    .align(Alignment.TopCenter)
                    .height(handleAreaBarHeight)
                    .clip(handleAreaBarShape)
                    .background(handleAreaBarColor)
                )
            }
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .height(
                // When drag is not active, use animated height
                if (!isDragActive) {
                    animatedDividerPosition
                } else {
                    // When drag is active, make height adapt immediately
                    // During a drag the raw position is used, so the lower area follows the
                    // pointer without the 100ms animation lag.
                    dividerPosition
                }
            )
            .background(backgroundColor)
        ) {
            lowerContent()
        }
    }
}

private fun normalizeDividerPosition(
    handleAreaHeight: Dp,
    bottomAvailableHeight: Dp,
    bottomMaxHeight: Dp,
    dividerPosition: Dp,
): Dp {
    // Positions that fit above the handle area pass unchanged. Larger ones are capped at the
    // maximum height.
    return if (dividerPosition <= bottomAvailableHeight - handleAreaHeight) {
        dividerPosition
    } else {
        dividerPosition.coerceAtMost(bottomMaxHeight)
    }
}

private fun handleSnap(
    neutralRatio: Float,
    maxRatio: Float,
    minRatio: Float,
    dividerPosition: Dp,
    bottomAvailableHeight: Dp,
): SelectedRatio {
    // Divides by the height passed in, which the caller gives as the measured height minus the
    // handle, the same base positions are set from. With 560dp usable and a 280dp divider, the
    // ratio is 0.5.
    val currentRatio = dividerPosition.value / bottomAvailableHeight.value
    // Differences are map keys, so a tie collapses into one entry and the later one wins. With
    // neutral 0.5, min 0 and current 0.25, both differences are 0.25 and MIN replaces NEUTRAL.
    val diff = mapOf(
        abs(currentRatio - neutralRatio) to SelectedRatio.NEUTRAL,
        abs(currentRatio - maxRatio) to SelectedRatio.MAX,
        abs(currentRatio - minRatio) to SelectedRatio.MIN,
    )
    return diff.minByOrNull {
        it.key
    }?.value ?: SelectedRatio.NEUTRAL
}
