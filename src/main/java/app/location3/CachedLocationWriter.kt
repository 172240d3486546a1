/*
 * Implements LocationWriter by passing each location straight to LocationSource.setLocation, the
 * same source type that CachedLocationProvider reads from.
 */
package app.location3

import ir.welvotra.android.core.gps.domain.model.Location
import location.LocationSource

class CachedLocationWriter(private val cachedLocationRepository: LocationSource) : LocationWriter {
    override fun saveLocation(location: Location) {
        cachedLocationRepository.setLocation(location)
    }

}
