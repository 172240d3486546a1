/*
 * Holds a bus search request sent as JSON: origin and destination terminal codes, a departure date
 * string and a design flag. Only version is nullable; the other four must be given at
 * construction.
 */
package ir.welvotra.android.bus.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BusRequestModel(
    @SerializedName("ver")
    var version: String?,
    @SerializedName("org")
    var originTerminalCode: Int,
    @SerializedName("des")
    var destinationTerminalCode: Int,
    @SerializedName("ded")
    var departureDate: String,
    @SerializedName("ind")
    var isNewDesign: Boolean
) : GsonSerialization
