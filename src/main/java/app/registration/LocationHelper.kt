/*
 * Picks the most accurate last known fix across all enabled providers, and records whether GPS was
 * off when none was found. The location manager and the GPS flag are shared state, held until
 * reset() clears them.
 */
package app.registration

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

object LocationHelper {

    private var locationManager: LocationManager? = null
    private var gpsDisabled = false

    fun findBestLocation(context: Context): Location? {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // Null is returned only when both fine and coarse permissions are denied, so either one is
        // enough to continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != 
            PackageManager.PERMISSION_GRANTED && 
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != 
            PackageManager.PERMISSION_GRANTED) {
            return null
        }

        var bestLocation: Location? = null
        val providers = locationManager?.getProviders(true)
        
        providers?.forEach { provider ->
            val location = locationManager?.getLastKnownLocation(provider)
            // A lower accuracy value means a smaller error radius in metres, so a 5 m fix replaces
            // a 20 m one.
            if (location != null && (bestLocation == null || location.accuracy < bestLocation!!.accuracy)) {
                bestLocation = location
            }
        }

        // Set only when no fix exists and GPS is off, and it stays true until reset().
        if (bestLocation == null && !locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsDisabled = true
        }

        return bestLocation
    }

    fun isGpsDisabled() = gpsDisabled

    fun reset() {
        locationManager = null
        gpsDisabled = false
    }
}
