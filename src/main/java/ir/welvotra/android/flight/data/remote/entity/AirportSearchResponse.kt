/*
 * Models an airport search reply, mapping the JSON keys "tot" and "air" to a nullable count and a
 * nullable list of airports.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportSearchResponse(
    @SerializedName("tot") var total: Int? = null,
    @SerializedName("air") var airports: ArrayList<DomesticAirportServerModel>? = null
) : Parcelable, GsonSerialization
