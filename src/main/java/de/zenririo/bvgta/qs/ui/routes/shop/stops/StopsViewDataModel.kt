/*
 * Holds the state a stops screen reads and writes. Selections, search mode, split ratio and map
 * settings are Compose mutable states. Stop result lists come from di.appState.stopResultsState.
 * The stop id comes from the saved-state key "extId", and checkNotNull throws
 * IllegalStateException at construction if that key is missing.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.maps.model.LatLng

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.SelectedRatio
import de.zenririo.bvgta.qs.ui.composite.map.LocationUpdate
import de.zenririo.bvgta.qs.ui.composite.map.MapMarker
import de.zenririo.bvgta.qs.ui.composite.map.MapMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for StopsView
 * Contains state variables, views may access.
 */
class StopsViewDataModel(scope : CoroutineScope,
                         di: DIContainer,
                         savedStateHandle: SavedStateHandle) {
    //Stop Id from navigation
    val initialStopId = checkNotNull(savedStateHandle.get<String>("extId"))

    // request state
    val requestsAreLoading = mutableStateOf(false)
    val locationIsUpdating = mutableStateOf(false)

    // search and search context
    val searchMode = mutableStateOf(StopSearchMode.LOCATION)
    val bottomToTopRatio = mutableStateOf(SelectedRatio.NEUTRAL)

    // location stop results
    val selectedLocationStopResult = mutableStateOf<Stop?>(null)
    /**
     * stateIn keeps collecting the upstream flow for 5000 ms after the last subscriber leaves,
     * then stops, and it starts as an empty list.
     */
    var userLocationStopResults = di.appState.stopResultsState.locationStopResults
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())

    // query stop results
    val selectedQueryStopResult = mutableStateOf<Stop?>(null)
    /**
     * Query results are shared the same way, and each result list has its own selected stop.
     */
    var queryStopResults = di.appState.stopResultsState.queryStopResults
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())

    // map flow
    val mode = mutableStateOf<MapMode>(MapMode.Default)
    /**
     * The map centre starts at fixed coordinates, stamped with the construction time.
     */
    val currentMapCenterLocation = mutableStateOf(
        LocationUpdate(
            location = LatLng(52.5162, 13.3777),
            timestamp = System.currentTimeMillis(),
        )
    )
    /**
     * Unlike the Compose states here, this is a flow and stays null until a location is set.
     */
    val currentUserLocation = MutableStateFlow<LocationUpdate?>(null)
    var userMarker = mutableStateOf<MapMarker?>(null)
    /**
     * This flow is passed through without stateIn, so it has no initial value here.
     */
    val mapStopsFlow = di.appState.stopResultsState.mapStopResults
}
