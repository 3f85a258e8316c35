package de.zenririo.bvgta.qs.ui.routes.shop.stops

import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.SelectedRatio

/**
 * Lambda used to update the split ratio
 */
class StopsViewUpdateRatioLambda(private val viewModel: StopsViewModel) :
  (SelectedRatio) -> Unit {
  /**
   * Every ratio selection goes straight to the view model; no ratio is stored here.
   */
  override fun invoke(it: SelectedRatio) = viewModel.updateRatio(it)
}
