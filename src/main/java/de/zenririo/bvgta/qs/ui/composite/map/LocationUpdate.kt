/*
 * Pairs a map location with a millisecond timestamp; fromLatLng stamps it with the current
 * wall-clock time.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import com.google.android.gms.maps.model.LatLng

data class LocationUpdate(var location: LatLng, var timestamp: Long) {
    companion object {
        fun fromLatLng(location: LatLng): LocationUpdate {
            return LocationUpdate(location, System.currentTimeMillis())
        }
    }
}
