/*
 * Geographic point held as a pair of float latitude and longitude values.
 */
package ir.welvotra.android.core.gps.domain.model

import androidx.annotation.Keep

@Keep
data class Location(
    val latitude: Float,
    val longitude: Float
)
