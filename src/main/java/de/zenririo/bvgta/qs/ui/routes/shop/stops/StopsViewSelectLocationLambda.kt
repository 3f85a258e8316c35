/*
 * Turns a tapped location list item into a view model selection by passing on only the item's id.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem

/**
 * Lambda used to select a location item
 */
class StopsViewSelectLocationLambda(private val viewModel: StopsViewModel) :
  (StopSelectionItem) -> Unit {
  override fun invoke(selectedStopItem: StopSelectionItem) =
    viewModel.onLocationResultSelected(selectedStopItem.id)
}
