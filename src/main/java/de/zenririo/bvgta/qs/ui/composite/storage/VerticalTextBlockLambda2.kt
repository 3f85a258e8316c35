/*
 * Turns the layer upside down with a half turn about its centre, so it stays within its original
 * bounds.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

private object VerticalTextBlockLambda2 : (GraphicsLayerScope) -> Unit {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    with(graphicsLayer) {
      transformOrigin = TransformOrigin(0.5f, 0.5f)
      rotationZ = 180f
    }
  }
}
