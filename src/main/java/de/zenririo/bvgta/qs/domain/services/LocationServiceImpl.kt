/*
 * Adapts a LocationRepository to the LocationService interface and converts Android Location
 * objects into map LatLng values. getLastLocation runs the repository read on the injected
 * dispatcher, which is IO by default, so callers only suspend. The other members forward directly
 * to the repository.
 */
package de.zenririo.bvgta.qs.domain.services

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import de.zenririo.bvgta.qs.domain.abstract_.repositories.LocationRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.NoLocationPermissionException
import de.zenririo.bvgta.qs.domain.abstract_.services.LocationService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow

class LocationServiceImpl(
    private val locationRepository: LocationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LocationService {
    companion object {
        // Update location every second (in milliseconds) or...
        private const val MIN_TIME_BETWEEN_UPDATES = 1000L
        // every 10 meters.
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 10f
    }

    /**
     * Returns null when the repository has no current location, and the conversion is skipped.
     */
    override suspend fun getLastLocation(): LatLng? {
        return withContext(dispatcher) {
            locationRepository.getCurrentLocation()?.convertLocationToLatLng()
        }
    }

    /**
     * The fixed thresholds are passed through as a time in milliseconds and a distance in meters.
     */
    @Throws(NoLocationPermissionException::class)
    override fun startListenToLocationUpdates() {
        locationRepository.startListenToLocationUpdates(
            MIN_TIME_BETWEEN_UPDATES,
            MIN_DISTANCE_CHANGE_FOR_UPDATES
        )
    }

    override fun stopListenToLocationUpdates() {
        locationRepository.stopListenToLocationUpdates()
    }

    /**
     * The getter asks the repository on every access instead of caching the flow.
     */
    override val locationUpdates: SharedFlow<LatLng>
        get() = locationRepository.getLocationUpdates()

    override fun hasLocationPermissions(): Boolean {
        return locationRepository.hasPermissions()
    }

    override fun showAppSettings() {
        locationRepository.showAppSettings()
    }

    /**
     * Only latitude and longitude are kept, so altitude, accuracy and timestamp are dropped.
     */
    private fun Location.convertLocationToLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
