package app.location3

import timing.DelayProvider

class LocationUpdater(private val locationManager: DelayProvider) : GetCurrentLocationUseCase {

    /**
     * Asks the device source for a fix within delayMillis and returns its result.
     */
    override suspend fun requestLocation(delayMillis: Long) = locationManager.delayFor(delayMillis)
}
