/*
 * Fetches one current device location through the fused location provider, caches it through a
 * LocationWriter and reports it as an ApiResult. delayFor first checks permission and the GPS
 * provider, then suspends until the location task succeeds or fails. Any outcome other than a
 * non-null location becomes Failure carrying Unit.
 */
package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import app.distribution.PermissionHelper
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.location3.LocationWriter
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import ir.welvotra.android.core.gps.domain.model.Location
import kotlinx.coroutines.suspendCancellableCoroutine
import timing.DelayProvider
import kotlin.coroutines.resume

internal class DeviceLocationSource(
    private val context: Context,
    private val setLocationToCacheUseCase: LocationWriter
) : DelayProvider {

    companion object

    @SuppressLint(value = ["MissingPermission"])
    override suspend fun delayFor(ms: Long): ApiResult<Any> {
        // Fails without contacting the location client when neither permission code passes or when
        // the GPS provider in particular is off.
        if (hasLocationPermission().not() || isGpsEnabled().not())
            return ApiResult.Failure(value = Unit)

        return suspendCancellableCoroutine { continuation ->
            val currentLocationRequest = CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setMaxUpdateAgeMillis(21600000L) //6 Hours
                .setDurationMillis(ms)
                .build()

            // A null cancellation token is passed, so cancelling the coroutine does not cancel the
            // request; its length comes from setDurationMillis(ms).
            val task =
                LocationServices.getFusedLocationProviderClient(context)
                    .getCurrentLocation(
                        currentLocationRequest,
                        null
                    )
            task.addOnSuccessListener(
                Function1SuccessListener<android.location.Location?> { location ->
                    if (location != null) {
                        // The location is saved before resuming, so the cache is already updated
                        // when the caller receives Success.
                        val domainLocation = toDomainLocation(location)
                        setLocationToCacheUseCase.saveLocation(domainLocation)
                        continuation.resume(ApiResult.Success(value = domainLocation))
                    } else {
                        continuation.resume(ApiResult.Failure(value = Unit))
                    }
                }
            ).addOnFailureListener({ e ->
                Logger2.logException(e)
                continuation.resume(ApiResult.Failure(value = Unit))
            })
        }
    }

    /**
     * Check if GPS is enabled.
     *
     * @return true if  location is available
     */
    fun isGpsEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing service, or one that is not a LocationManager, counts as disabled.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

    fun hasLocationPermission(): Boolean {
        // True when PermissionHelper accepts either code, 16 or 17.
        return listOf(
            16,
            17
        ).any { PermissionHelper.hasPermission(context, it) }
    }

    private fun toDomainLocation(location: android.location.Location): Location {
        // Floats keep about seven significant digits, so coordinates near 35 degrees are rounded
        // to steps of roughly 0.000004 degrees.
        return Location(location.latitude.toFloat(), location.longitude.toFloat())
    }
}
