package de.zenririo.bvgta.qs.ui.routes.shop.stops

/**
 * Lambda used to leave the search mode
 */
class StopsViewClearSearchLambda(private val viewModel: StopsViewModel) :
  () -> Unit {
  /**
   * Passing false leaves search mode. The bottom search button passes true to enter it.
   */
  override fun invoke() = viewModel.setSearchModeActive(false)
}
