/*
 * Declares location access: a permission check, an app-settings shortcut, a one-off last location,
 * and a shared stream of position updates.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import com.google.android.gms.maps.model.LatLng

import de.zenririo.bvgta.qs.domain.abstract_.repositories.NoLocationPermissionException

import kotlinx.coroutines.flow.SharedFlow

interface LocationService {

    fun hasLocationPermissions(): Boolean
    fun showAppSettings()

    /**
     * Being a SharedFlow, the stream can have several collectors at once.
     */
    val locationUpdates: SharedFlow<LatLng>

    suspend fun getLastLocation(): LatLng?
    @Throws(NoLocationPermissionException::class)
    fun startListenToLocationUpdates()
    /**
     * Ends the updates begun by startListenToLocationUpdates, which throws
     * NoLocationPermissionException without permission.
     */
    fun stopListenToLocationUpdates()

}
