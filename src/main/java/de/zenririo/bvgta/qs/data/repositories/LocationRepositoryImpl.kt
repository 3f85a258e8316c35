/*
 * Supplies device location: permission checks, a one-shot high-accuracy fix from the fused
 * location provider, and continuous GPS updates republished as LatLng on a shared flow.
 * startListenToLocationUpdates creates the LocationManager and listener on its first call and
 * reuses them afterwards, so stopping and then starting again registers the same listener. Both
 * location paths require fine and coarse permission and throw NoLocationPermissionException
 * otherwise.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import de.zenririo.bvgta.qs.domain.abstract_.repositories.LocationRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.NoLocationPermissionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@SuppressLint("NewApi")
class LocationRepositoryImpl(
    private var context: Context
) : LocationRepository {

    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    /**
     * Has no replay and no buffer: a fix emitted while nobody collects is dropped, and a late
     * collector never sees earlier positions.
     */
    val liveLocationUpdates = MutableSharedFlow<LatLng>()

    override fun hasPermissions(): Boolean {
        val fineLocationPermission = hasPermission(ACCESS_FINE_LOCATION)
        val coarseLocationPermission = hasPermission(ACCESS_COARSE_LOCATION)

        // Both permissions must be granted, so a user who allowed only approximate location gets
        // false here.
        return fineLocationPermission && coarseLocationPermission
    }

    override fun hasPermission(permission: String): Boolean =
        ActivityCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED

    override suspend fun getCurrentLocation(): Location? {
        if (!hasPermissions()) {
            throw NoLocationPermissionException()
        }
        try {
            // Tasks.await blocks the calling thread until the task finishes and throws on the main
            // thread. The fresh token is never cancelled, so there is no timeout beyond the
            // provider's own.
            return Tasks.await(
                LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    CancellationTokenSource().token
                )
            )
        } catch (_: Exception) {}

        // Reached when the task failed, was interrupted or could not be awaited; a task that
        // succeeds without a fix also yields null through the await above.
        return null
    }

    @Throws(NoLocationPermissionException::class)
    override fun startListenToLocationUpdates(
        minTimeBetweenUpdates: Long,
        minDistanceChangeForUpdates: Float
    ) {
        if (!hasPermissions()) {
            throw NoLocationPermissionException()
        }

        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Each fix launches a new coroutine in a fresh, unowned IO scope, so emits are not
            // cancelled with any caller and may reach collectors out of order.
            locationListener = LocationListener { location ->
                CoroutineScope(Dispatchers.IO).launch {
                    liveLocationUpdates.emit(LatLng(location.latitude, location.longitude))
                }
            }
        }

        // Runs on every start, even when the listener is already registered; re-registering the
        // same listener replaces the earlier request's time and distance thresholds.
        locationManager!!.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            minTimeBetweenUpdates,
            minDistanceChangeForUpdates,
            locationListener!!
        )
    }

    override fun stopListenToLocationUpdates() {
        // Does nothing before the first start; the manager and listener are kept, so a later start
        // reuses them.
        locationListener?.let {
            locationManager?.removeUpdates(it)
        }
    }

    override fun getLocationUpdates(): SharedFlow<LatLng> {
        return liveLocationUpdates
    }

    /**
     * NEW_TASK is required because the stored context may not be an Activity.
     */
    override fun showAppSettings() {
        context.startActivity(
            Intent(
                ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
