package de.zenririo.bvgta.qs.domain.abstract_.repositories

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.SharedFlow

/**
 * getLocationUpdates emits only between startListenToLocationUpdates and stopListenToLocationUpdates.
 * Starting may throw NoLocationPermissionException when permission is missing.
 */
interface LocationRepository {
    /**
     * Takes no permission name, unlike hasPermission(permission).
     */
    fun hasPermissions(): Boolean

    /**
     * Emits the location updates while listening.
     */
    fun getLocationUpdates(): SharedFlow<LatLng>

    /**
     * Holt die aktuelle location.
     */
    suspend fun getCurrentLocation(): Location?

    /**
     * Startet einen location updater.
     *
     * @param minTimeBetweenUpdates the minimum time interval between updates
     */
    @Throws(NoLocationPermissionException::class)
    fun startListenToLocationUpdates(minTimeBetweenUpdates: Long, minDistanceChangeForUpdates: Float)

    /**
     * Stoppt den location updater.
     */
    fun stopListenToLocationUpdates()

    /**
     * @return true if a given permission is granted, false otherwise.
     */
    fun hasPermission(permission: String): Boolean

    /**
     * Opens the android app settings for this app.
     */
    fun showAppSettings()
}
