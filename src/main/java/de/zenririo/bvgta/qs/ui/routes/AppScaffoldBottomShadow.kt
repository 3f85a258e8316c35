/*
 * Draw callback that paints the node's content, then overlays a vertical gradient band along its
 * bottom edge, fading from transparent at the band's top to 30% of shadowColor at the very bottom.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp

class AppScaffoldBottomShadow(
    private val shadowHeight: Dp,
    private val shadowColor: Color,
) :  (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        // The Dp height is converted with the draw scope's density, so 4.dp at density 2.5 gives a
        // 10px band, placed at size.height minus 10.
        val height = with(contentDrawScope) { shadowHeight.toPx() }
        // Content is drawn first so the gradient lands on top of it.
        contentDrawScope.drawContent()
        with(contentDrawScope) {
            translate(
                left = 0f,
                top = size.height - height,
            ) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            shadowColor.copy(alpha = 0f),
                            shadowColor.copy(alpha = 0.1f),
                            shadowColor.copy(alpha = 0.3f),
                        ),
                        startY = 0f,
                        endY = height,
                    ),
                    topLeft = Offset.Zero,
                    size = Size(width = size.width, height = height),
                )
            }
        }
    }
}
