/*
 * Backs a stop picker screen where a stop is chosen either from stops near a location (GPS or map
 * center) or from text search results, and the chosen stop's extId is handed back on confirm. All
 * screen state lives in flows on StopsViewDataModel; this class writes them and asks
 * trafficInformationService to refresh its result lists. Start-up runs in a fixed order: mark
 * loading, restore the initial selection from the service's cached lists, clear those lists, read
 * the user location, then request stops for that location or the map center. The search mode
 * decides which of the two selections is reported on confirm.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import de.zenririo.bvgta.qs.domain.abstract_.repositories.NoLocationPermissionException
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.SelectedRatio
import de.zenririo.bvgta.qs.ui.composite.map.LocationUpdate
import de.zenririo.bvgta.qs.ui.composite.map.MapMarker
import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

class StopsViewModel(private val di: DIContainer, private val savedStateHandle: SavedStateHandle): ViewModel() {

    /**
     * Built with viewModelScope, so any coroutines it starts are cancelled together with this view
     * model.
     */
    val viewDataModel: StopsViewDataModel = StopsViewDataModel(
        viewModelScope,
        di,
        savedStateHandle
    )

    init {
        viewModelScope.launch {
            // Only the callback passed to updateStopResultListForLocation below resets this flag,
            // so loading stays true until the service reports back.
            viewDataModel.requestsAreLoading.value = true

            // The initial selection must be read before the next line clears the service's cached
            // lists; swapping the two calls would always find nothing.
            val selectedStop = updateInitialSelection()
            di.services.trafficInformationService.clearResultLists()

            // Without a permission or a known location, the stops around the current map center
            // load instead.
            val userLocationAvailable = updateUserLocation()
            val userLocation = viewDataModel.currentUserLocation.value
            if (userLocationAvailable && userLocation != null) {
                updateStopResultListForLocation(userLocation.location, callback = {
                    viewDataModel.requestsAreLoading.value = false
                })
                if (selectedStop == null) {
                    // When an initial stop was restored, the map center is left alone; otherwise
                    // centerMapOnGPSLocation reads the location again, moves the map there and
                    // requests the nearby stops once more.
                    centerMapOnGPSLocation()
                }
            } else {
                updateStopResultListForLocation(viewDataModel.currentMapCenterLocation.value.location, callback = {
                    viewDataModel.requestsAreLoading.value = false
                })
            }

            // Collecting suspends this coroutine for as long as the flow keeps emitting, so it has
            // to come last; null values leave the previous marker in place.
            viewDataModel.currentUserLocation.collect {
                if (it != null) {
                    updateUserLocationMarker(it)
                }
            }
        }
    }

    /**
     * Looks up initialStopId by extId, first in the location list and then in the query list. A
     * hit is stored as the location selection even when it came from the query list. With no hit,
     * the first cached location stop becomes the selection, but null is still returned so that
     * init centers the map on GPS.
     */
    private fun updateInitialSelection(): Stop? {
        val initialStopId = viewDataModel.initialStopId
        val selectedStop = findStopFromLocationListByExtId(initialStopId)
            ?: findStopFromQueryListByExtId(initialStopId)

        if (selectedStop != null) {
            viewDataModel.selectedLocationStopResult.value = selectedStop
            return selectedStop
        } else {
            di.services.trafficInformationService.currentLocationStopResultList()?.getOrNull(
                0
            )?.let {
                viewDataModel.selectedLocationStopResult.value = it
            }
        }
        return null
    }

    fun onMapCenterChanged(location: LocationUpdate, distance: Float?) {
        // The distance is halved and truncated, e.g. 1500.7 becomes 750; a null distance passes
        // null on to the service.
        val distanceInt = distance?.let { (it / 2f).toInt() }
        di.services.trafficInformationService.updateStopsForMapLocation(location.location.latitude, location.location.longitude, distanceInt)
    }

    fun centerMapOnGPSLocation() {
        viewModelScope.launch {
            val updatedLocation = updateUserLocation()

            // With no permission nothing changes; with permission but no known last location,
            // currentUserLocation is null and the map is not moved.
            if (updatedLocation) {
                val userLocation = viewDataModel.currentUserLocation.value
                if (userLocation != null) {
                    viewDataModel.currentMapCenterLocation.value = userLocation
                    updateStopResultListForLocation(userLocation.location)
                }
            }
        }
    }

    fun onMapMarkerClicked(marker: MapMarker) {
        onLocationResultSelected(marker.id)
    }

    fun onLocationResultSelected(id: String) {
        viewModelScope.launch {
            // Ids that are not found leave the previous selection unchanged, for example a click
            // on the marker with id "user".
            val selectedStop = findStopFromLocationListById(id)
            if (selectedStop != null) {
                viewDataModel.selectedLocationStopResult.value = selectedStop
            }
        }
    }

    fun onQueryResultSelected(id: String) {
        viewModelScope.launch {
            val selectedQueryResult = findStopFromQueryListById(id)
            if (selectedQueryResult != null)
                viewDataModel.selectedQueryStopResult.value = selectedQueryResult
        }
    }

    /**
     * Reports the selection that belongs to the active mode; a missing selection passes null to
     * the callback.
     */
    fun onConfirmSelectedStop(callback: (stopExtId: String?) -> Unit) {
        if (viewDataModel.searchMode.value == StopSearchMode.LOCATION) {
            callback(viewDataModel.selectedLocationStopResult.value?.extId)
        }
        if (viewDataModel.searchMode.value == StopSearchMode.QUERY) {
            callback(viewDataModel.selectedQueryStopResult.value?.extId)
        }
    }

    private suspend fun findStopFromLocationListById(stopId: String): Stop? {
        // Only the first emission of the results flow is searched; lastOrNull makes a duplicate id
        // resolve to the later entry. Stops shown only on the map are the fallback.
        return viewDataModel.userLocationStopResults.firstOrNull()?.lastOrNull {
            it.id == stopId
        } ?: viewDataModel.mapStopsFlow.value.find {
            it.id == stopId
        }
    }

    private suspend fun findStopFromQueryListById(stopId: String): Stop? {
        return viewDataModel.queryStopResults.firstOrNull()?.lastOrNull {
            it.id == stopId
        }
    }

    private fun findStopFromLocationListByExtId(extStopId: String): Stop? {
        // Matches on extId in the service's cached list, unlike the id lookups above, which read
        // the view data flows.
        return di.services.trafficInformationService.currentLocationStopResultList()?.lastOrNull {
            it.extId == extStopId
        }
    }

    private fun findStopFromQueryListByExtId(extStopId: String): Stop? {
        return di.services.trafficInformationService.currentQueryStopResultList()?.lastOrNull {
            it.extId == extStopId
        }
    }

    private fun updateUserLocationMarker(location: LocationUpdate) {
        viewDataModel.userMarker.value = MapMarker(
            id = "user",
            location = location.location,
            text = "User",
            iconIdentifier = "user_marker_native"
        )
    }

    /**
     * Returns true whenever permission is granted, even if no last location is known, which is why
     * callers also check currentUserLocation for null.
     */
    private suspend fun updateUserLocation(): Boolean {
        viewDataModel.locationIsUpdating.value = true
        return try {
            val lastLocation = di.services.locationService.getLastLocation()
            viewDataModel.locationIsUpdating.value = false
            viewDataModel.currentUserLocation.value = lastLocation?.let { LocationUpdate.fromLatLng(it) }
            true
        } catch (e: NoLocationPermissionException) {
            viewDataModel.currentUserLocation.value = null
            viewDataModel.locationIsUpdating.value = false
            false
        }
    }

    private fun updateStopResultListForLocation(location: LatLng, distance: Float? = null, callback: ((Boolean) -> Unit)? = null) {
        // Same halving as onMapCenterChanged; the callers in this class pass no distance, so the
        // service receives null.
        val distanceInt = distance?.let { (it / 2f).toInt() }
        di.services.trafficInformationService.updateStopsForUserLocation(location.latitude, location.longitude, distanceInt, callback)
    }

    fun updateRatio(ratio: SelectedRatio) {
        viewDataModel.bottomToTopRatio.value = ratio
    }

    fun setSearchModeActive(active: Boolean) {
        // Entering search enlarges the list to MAX; leaving it restores NEUTRAL and location mode
        // together.
        if (active) {
            viewDataModel.bottomToTopRatio.value = SelectedRatio.MAX
            viewDataModel.searchMode.value = StopSearchMode.QUERY
        } else {
            viewDataModel.bottomToTopRatio.value = SelectedRatio.NEUTRAL
            viewDataModel.searchMode.value = StopSearchMode.LOCATION
        }
    }

    fun onResizeMap() {
        // Toggles only between NEUTRAL and MIN; while search has set MAX, the call does nothing.
        if (viewDataModel.bottomToTopRatio.value == SelectedRatio.NEUTRAL) {
            viewDataModel.bottomToTopRatio.value = SelectedRatio.MIN
        } else if (viewDataModel.bottomToTopRatio.value == SelectedRatio.MIN) {
            viewDataModel.bottomToTopRatio.value = SelectedRatio.NEUTRAL
        }
    }

    fun buildQueryResultList(currentStopList: List<Stop>, currentlySelectedStop: Stop?, centerForDistance: LatLng?): List<StopSelectionItem> {
        return currentStopList.map { stop ->
            val distance = centerForDistance?.let {
                // SphericalUtil returns meters along the sphere, and the distance is null when no
                // center is given.
                SphericalUtil.computeDistanceBetween(stop.location.asLatLng(), it)
            }
            StopSelectionItem(
                id = stop.id,
                name = stop.name,
                distanceFromUser = distance,
                location = stop.location,
                mots = stop.mots.filter { it.name != "UNKNOWN" },
                selected = stop.id == currentlySelectedStop?.id
            )
        }
    }

    fun buildLocationResultList(currentStopList: List<Stop>, currentlySelectedStop: Stop?, centerForDistance: LatLng?): List<StopSelectionItem> {
        return di.services.trafficInformationService.processedStopListWith(currentStopList, currentlySelectedStop, centerForDistance).mapIndexed { index, stopInfo ->
            val isSelected = if (currentlySelectedStop?.id != null) {
                stopInfo.stop!!.id == currentlySelectedStop.id
            } else {
                // Without a selection the first entry becomes the selected stop
                if (index == 0) {
                    // Writing the first input stop as the selection means later rebuilds take the
                    // id branch above and no longer fall back to index 0.
                    viewDataModel.selectedLocationStopResult.value = currentStopList[0]
                }
                index == 0
            }
            StopSelectionItem(
                id = stopInfo.stop!!.id,
                name = stopInfo.stop!!.name,
                distanceFromUser = stopInfo.distance,
                location = stopInfo.stop!!.location,
                mots = stopInfo.stop!!.mots.filter { it.name != "UNKNOWN" },
                selected = isSelected
            )
        }
    }

    /**
     * Marker ids are stop ids, so onMapMarkerClicked can resolve a marker through
     * findStopFromLocationListById, which also searches the map stops.
     */
    fun buildMapMarkerItemList(currentMapStopList: List<Stop>): List<MapMarker> {
        return currentMapStopList.map { stop ->
            MapMarker(
                id = stop.id,
                location = stop.location.asLatLng(),
                text = stop.name,
                iconIdentifier = "map_stop_marker"
            )
        }
    }

    fun performQuerySearch(queryStr: String) {
        // Only starts the search in the service; this method returns nothing.
        di.services.trafficInformationService.updateStopsForString(queryStr)
    }
}
