/*
 * Holds an airport search reply read from JSON with short keys: a total count and a list of
 * airports, both null when the key is absent.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportSearchResponse(
    @SerializedName("tot") val total: Int? = null,
    @SerializedName("air") val airports: ArrayList<AirportServerModel>? = null
): Parcelable, GsonSerialization
