/*
 * Turns the layer a quarter turn about its top-right corner, then shifts it down 148dp.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp

private object VerticalTextBlockLambda1 : (GraphicsLayerScope) -> Unit {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    with(graphicsLayer) {
      // The fractions (1, 0) of width and height place the pivot at the top-right corner.
      transformOrigin = TransformOrigin(1f, 0f)
      rotationZ = 90f
      translationY = 148.dp.toPx()
    }
  }
}
