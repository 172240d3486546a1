package app.location4

import app.location3.GetCachedLocationUseCase
import app.location3.GetCurrentLocationUseCase
import ir.welvotra.android.core.gps.domain.model.Location
import location2.LocationProvider

class LocationProviderImpl(private val getCachedLocationUseCase: GetCachedLocationUseCase,
                           private val getCurrentLocationUseCase: GetCurrentLocationUseCase) :
    LocationProvider {

    /**
     * Returns the use case's ApiResult (a failure when no fix came); timeoutMS is passed through unchanged.
     */
    override suspend fun currentLocation(timeoutMS: Long): Any? {
        return getCurrentLocationUseCase.requestLocation(timeoutMS)
    }

    /**
     * The cached location, or null while the cache is empty.
     */
    override fun getLocation(): Location? {
        return getCachedLocationUseCase()
    }

}
