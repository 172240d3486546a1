package app.location3

import timing.DelayProvider

class LocationUpdater(private val locationManager: DelayProvider) : GetCurrentLocationUseCase {

    /**
     * Only waits for delayMillis through the delay provider; no location is fetched here.
     */
    override suspend fun requestLocation(delayMillis: Long) {
        locationManager.delayFor(delayMillis)
    }
}
