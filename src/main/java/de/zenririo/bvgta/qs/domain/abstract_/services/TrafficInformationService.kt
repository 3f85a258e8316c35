/*
 * Declares stop lookup by text query and by coordinates, and access to held location and query
 * result lists with a way to clear them. It also maps raw stops to StopInfo against an optional
 * selected stop and location.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import com.google.android.gms.maps.model.LatLng

import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop

interface TrafficInformationService {
    fun currentLocationStopResultList(): List<LocationStopResult>
    fun currentQueryStopResultList(): List<QueryStopResult>
    fun clearResultLists()
    fun processedStopListWith(
        list: List<Stop>,
        selectedStop: Stop? = null,
        location: LatLng? = null
    ): List<StopInfo>

    fun addSearchEntry(query: String)
    fun updateStopsForString(query: String)
    /**
     * Radius is nullable here, but only updateStopsForUserLocation gives it a default, so the
     * other three calls need it passed explicitly.
     */
    fun fetchInitialStopForConfig(lat: Double, lng: Double, radius: Int?, callback: (Stop?) -> Unit)
    /**
     * A Result lets failure carry an exception, where fetchInitialStopForConfig only yields null.
     */
    fun fetchStopsForLocation(lat: Double, lng: Double, radius: Int?, callback: (Result<List<Stop>>) -> Unit)
    fun updateStopsForMapLocation(lat: Double, lng: Double, radius: Int?, callback: ((Boolean) -> Unit)? = null)
    fun updateStopsForUserLocation(lat: Double, lng: Double, radius: Int? = null, callback: ((Boolean) -> Unit)? = null)
}
