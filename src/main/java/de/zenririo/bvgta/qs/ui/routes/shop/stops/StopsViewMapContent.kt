/*
 * Draws the map area of the stops screen, or a localized loading animation until
 * mapShouldBeVisible turns true. It reads the current values of the state holders it was given and
 * forwards map taps, the location and resize buttons, and center moves to view model method
 * references.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.bvgta.qs.ui.composite.map.LocationUpdate
import de.zenririo.bvgta.qs.ui.composite.map.MapMarker
import de.zenririo.bvgta.qs.ui.composite.map.MapMode
import de.zenririo.bvgta.qs.ui.composite.map.MapView

/**
 * The map view, or a loading view while the map is not yet visible
 */
class StopsViewMapContent(
  private val viewModel: StopsViewModel,
  private val viewDataModel: StopsViewDataModel,
  private val locals: Map<String, String>,
  private val mapShouldBeVisible: MutableState<Boolean>,
  private val loadingIndicator: MutableState<Boolean>,
  private val currentMapCenterLocation: MutableState<LocationUpdate>,
  private val selectedLocationStop: MutableState<Stop?>,
  private val mapMode: MutableState<MapMode>,
  private val mapStopsMarkers: State<List<LocationStopResult>>,
  private val userMarker: MutableState<MapMarker?>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // This state is read during composition, so setting it to true swaps the loading view for the
    // map on the next recomposition.
    if (mapShouldBeVisible.value) {
      // The marker list is rebuilt from the current stop results on every recomposition, the
      // selected marker id is null when no stop is chosen, and the map size follows the split
      // ratio.
      MapView(
        loading = loadingIndicator.value,
        center = currentMapCenterLocation.value,
        selectedMarkerId = selectedLocationStop.value?.id,
        mapMode = mapMode.value,
        markerList = viewModel.buildMapMarkerItemList(mapStopsMarkers.value),
        userMarker = userMarker.value,
        mapSize = viewDataModel.bottomToTopRatio.value,
        onLocationButton = viewModel::centerMapOnGPSLocation,
        onMapResizeButton = viewModel::onResizeMap,
        onMarkerClicked = viewModel::onMapMarkerClicked,
        onMapCenterChanged = viewModel::onMapCenterChanged
      )
    } else {
      // The loading flag is fixed to true and the content is empty, so only the animation and its
      // text appear.
      AnimatedLoadingView(
        text = TranslationDataManager.localize(locals, "purchase-config-stops-map-loading"),
        loading = true,
        content = {}
      )
    }
  }
}
