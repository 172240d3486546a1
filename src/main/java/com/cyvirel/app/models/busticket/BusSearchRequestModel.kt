package com.cyvirel.app.models.busticket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads and writes the short SerializedName keys, so renaming a property leaves the JSON
 * unchanged.
 */
@Parcelize
data class BusSearchRequestModel(

    @SerializedName("ver")
    val version: String,
    /*
     * org: origin terminal code
     * */
    @SerializedName("org")
    val originTerminalCode: Int,

    /*
    * des: destination terminal code
    * */
    @SerializedName("des")
    val destinationTerminalCode: Int,

    /*
    * ded: departure date
    * */
    @SerializedName("ded")
    val departureDate: String
) : Parcelable
