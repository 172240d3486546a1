/*
 * Exposes the location stored in the LocationSource as the cached-location use case; the result
 * may be null.
 */
package app.location3

import ir.welvotra.android.core.gps.domain.model.Location
import location.LocationSource

class CachedLocationProvider constructor(
    private val cachedLocationRepository: LocationSource
) : GetCachedLocationUseCase {
    override fun invoke(): Location? {
        return cachedLocationRepository.getLocation()
    }
}
