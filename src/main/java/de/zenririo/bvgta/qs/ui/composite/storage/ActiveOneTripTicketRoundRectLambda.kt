/*
 * Draws an outlined rounded rectangle over the whole drawing area, using the color and stroke
 * supplied at construction.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private class ActiveOneTripTicketRoundRectLambda(private val color: Color, private val stroke: Stroke) : (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) {
    with(drawScope) {
      // The 2dp radius is converted through the scope's density, so corners keep one physical
      // size.
      drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(2.dp.toPx()),
        style = stroke,
      )
    }
  }
}
