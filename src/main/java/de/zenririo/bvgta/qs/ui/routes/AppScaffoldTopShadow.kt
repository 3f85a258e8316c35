/*
 * Draw callback that paints the node's content, then overlays a gradient band along its top edge,
 * from 30% of shadowColor at the top down to fully transparent at the band's lower edge.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp

class AppScaffoldTopShadow(
    private val shadowHeight: Dp,
    private val shadowColor: Color,
) :  (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        // toPx uses the draw scope's density: 6.dp at density 2.0 gives a 12px band height.
        val height = contentDrawScope.toPx(shadowHeight)
        contentDrawScope.drawContent()
        with(contentDrawScope) {
            // Zero offsets anchor the band at the node's top-left corner.
            translate(
                left = 0f,
                top = 0f,
            ) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            shadowColor.copy(alpha = 0.3f),
                            shadowColor.copy(alpha = 0.1f),
                            shadowColor.copy(alpha = 0.0f),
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
