package com.cyvirel.app.mvp.flight.searchModle

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * dataModel for response of FlightSearch
 */
data class FlightSearchResponse(
        @SerializedName(value = "tri")
        val tripId: Long?,

        @SerializedName(value = "otf")
        val outgoingFlights: List<FlightSearchItem>?,

        @SerializedName(value = "rtf")
        val returnFlights: List<FlightSearchItem>?,

        @SerializedName(value = "sda")
        val serverData: String?,

        @SerializedName(value = "ddd")
        val descriptionDetail:Map<String, String>?,

        @SerializedName(value = "ddt")
        val domesticDate: DomesticDate? = null,

        @SerializedName(value = "pca")
        val priceInfo: FlightPriceInfo? = null
) : IResponseExtraData
