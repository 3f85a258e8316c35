/*
 * Drives the screen-reader stop search. A text query goes to the traffic information service, and
 * its results come back through the view data model. The user's pick is looked up in those results
 * and stored. On confirm, its extId goes to the caller's callback.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model.StopSelectionItem
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ScreenReaderStopsViewModel(private val di: DIContainer): ViewModel() {

    val viewDataModel = ScreenReaderStopsViewDataModel(scope = viewModelScope, di = di)

    init {
        // Cleared at creation so that results from an earlier search do not show before the first
        // query.
        di.services.trafficInformationService.clearResultLists()
    }

    fun onQueryResultSelected(id: String) {
        viewModelScope.launch {
            val selectedResultStop = findStopFromQueryListById(id)
            if (selectedResultStop != null) {
                viewDataModel.selectedQueryStopResult.value = selectedResultStop
            }
        }
    }

    fun onConfirmSelectedStop(callback: (stopId: String?) -> Unit) {
        // Passes null when nothing has been selected yet.
        callback(viewDataModel.selectedQueryStopResult.value?.extId)
    }

    /**
     * Reads the current list once. If several results share the id, the last one wins. An unknown
     * id gives null, which leaves the earlier selection in place.
     */
    private suspend fun findStopFromQueryListById(stopId: String): Stop? = viewDataModel.queryStopResults.firstOrNull()
        ?.lastOrNull { it.id == stopId }

    fun buildQueryResultList(
        currentStopList: List<Stop>,
        centerForDistance: LatLng?,
    ): List<StopSelectionItem> = currentStopList.map { stop ->
        StopSelectionItem(
            stop.id,
            stop.name,
            centerForDistance?.let { currentStopMapCenter ->
                SphericalUtil.computeDistanceBetween(
                    stop.location.asLatLng(),
                    currentStopMapCenter
                )
            },
            stop.location,
            stop.mots.filter { mot -> mot.name != "UNKNOWN" },
            false,
        )
    }

    fun performQuerySearch(queryStr: String) {
        di.services.trafficInformationService.updateStopsForString(queryStr)
    }
}
