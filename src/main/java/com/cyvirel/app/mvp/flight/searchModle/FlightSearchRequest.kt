package com.cyvirel.app.mvp.flight.searchModle

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * dataModel for request of FlightSearch
 */
data class FlightSearchRequest(
        @SerializedName(value = "ver")
        val version: String?,

        @SerializedName(value = "org")
        val origin: String?,

        @SerializedName(value = "des")
        val destination: String?,

        @SerializedName(value = "ded")
        val departureDate: String?,

        @SerializedName(value = "red")
        val returnDate: String?,

        @SerializedName(value = "adu")
        val adult: Int,

        @SerializedName(value = "inf")
        val infant: Int,

        @SerializedName(value = "chi")
        val child: Int,

        @SerializedName(value = "tri")
        val tripId: Long?

) : IRequestExtraData
