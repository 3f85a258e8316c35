// Stand-in for Google Play services' fused location provider, which the host lacks: a Robolectric
// shadow of LocationServices (listed in robolectric.properties, so it is in force for every test
// and the start) whose client answers getCurrentLocation with the newest fix that the device's own
// LocationManager holds, and with no location where the device has none. Only getCurrentLocation,
// the one member the app calls, is answered.
package stubhost

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name != "getCurrentLocation") throw UnsupportedOperationException("${method.name} is not in the stand-in")
                val locationManager = context.getSystemService(LocationManager::class.java)!!
                Tasks.forResult(locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time })
            } as FusedLocationProviderClient
    }
}
