package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.navigation.NavController

import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem

/**
 * Lambda used to select a query item and navigate back with the result
 */
class StopsViewSelectQueryLambda(private val viewModel: StopsViewModel, private val navController: NavController) :
  (StopSelectionItem) -> Unit {
  override fun invoke(selectedStopItem: StopSelectionItem) {
    // The selection has to be recorded before popping back, so the returned result includes it.
    viewModel.onQueryResultSelected(selectedStopItem.id)
    popBackWithResult(viewModel, navController)
  }
}
