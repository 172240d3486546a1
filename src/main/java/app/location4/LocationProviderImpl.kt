package app.location4

import app.location3.GetCachedLocationUseCase
import app.location3.GetCurrentLocationUseCase
import ir.welvotra.android.core.gps.domain.model.Location
import location2.LocationProvider

class LocationProviderImpl(private val getCachedLocationUseCase: GetCachedLocationUseCase,
                           private val getCurrentLocationUseCase: GetCurrentLocationUseCase) :
    LocationProvider {

    /**
     * Returns null when the use case yields no location; timeoutMS is passed through unchanged.
     */
    override suspend fun getCurrentLocation(timeoutMS: Long): Location? {
        return getCurrentLocationUseCase.execute(timeoutMS)
    }

    /**
     * Never null, unlike getCurrentLocation, since the cached-location use case always returns a
     * Location.
     */
    override fun getCachedLocation(): Location {
        return getCachedLocationUseCase()
    }

}
