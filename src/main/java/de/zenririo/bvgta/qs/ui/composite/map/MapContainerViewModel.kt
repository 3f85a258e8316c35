/*
 * Takes map camera events and writes them into the shared state holder. A bounds event is reduced
 * to the straight-line distance in meters between its northeast and southwest corners, measured
 * through Android Location objects.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import android.location.Location

import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import de.zenririo.bvgta.qs.domain.injected.DIContainer

class MapContainerViewModel(private val di: DIContainer) : ViewModel() {
    val viewDataModel = MapContainerViewDataModel(di)

    fun updateMapCenterByMapMove(location: LatLng) {
        viewDataModel.mapCenterLocation.value = location
    }

    fun updateMapBoundsDistance(bounds: LatLngBounds?) {
        // A null bounds leaves the previously stored distance unchanged.
        bounds?.let { viewDataModel.mapBoundsDistance.value = bounds.computeDistance() }
    }
}

fun LatLngBounds.computeDistance(): Float {
    return northeast.toLocation()
        .distanceTo(southwest.toLocation())
}

fun LatLng.toLocation(): Location {
    // The provider string only labels the Location; distanceTo uses just the latitude and
    // longitude set below.
    val location = Location("gps")
    location.latitude = latitude
    location.longitude = longitude
    return location
}
