package app.location3

import ir.welvotra.android.core.gps.domain.model.Location

/**
 * Keeps a freshly read device location in the location cache.
 */
fun interface LocationWriter {
    fun saveLocation(location: Location)
}
