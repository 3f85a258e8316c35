/*
 * Holds the state of the screen-reader stop screen: stop query results mirrored from app state,
 * the stop the user picked, and the latest user location. The view model writes the selection and
 * reads the results from here.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.ui.composite.map.LocationUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ScreenReaderStopsViewDataModel(scope: CoroutineScope, di: DIContainer) {
    /**
     * Shared in the given scope, this starts as an empty list. It keeps collecting upstream for 5
     * seconds after the last subscriber leaves.
     */
    var queryStopResults: StateFlow<List<QueryStopResult>> = di.appState.stopResultsState.queryStopResults.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    val selectedQueryStopResult: MutableState<Stop?> = mutableStateOf(null)

    val currentUserLocation: MutableStateFlow<LocationUpdate?> = MutableStateFlow(null)
}
