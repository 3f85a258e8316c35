package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Lambda used to update the bottom content height
 */
class StopsViewBottomHeightLambda(private val bottomContentHeight: MutableState<Dp>) :
  (Dp) -> Unit {
  /**
   * Each call overwrites the stored height, and composables reading it recompose.
   */
  override fun invoke(height: Dp) {
    bottomContentHeight.value = height
  }
}
