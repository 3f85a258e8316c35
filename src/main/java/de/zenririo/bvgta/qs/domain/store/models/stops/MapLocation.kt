/*
 * A latitude and longitude pair that converts to the Maps SDK's LatLng.
 */
package de.zenririo.bvgta.qs.domain.store.models.stops

import com.google.android.gms.maps.model.LatLng

data class MapLocation(
    val latitude: Double,
    val longitude: Double
) {
    fun asLatLng(): LatLng = LatLng(latitude, longitude)
}
