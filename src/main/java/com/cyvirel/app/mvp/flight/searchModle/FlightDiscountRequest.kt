/*
 * Describes a flight discount request whose fields Gson maps to short keys, such as "tta" for the
 * total amount.
 */
package com.cyvirel.app.mvp.flight.searchModle

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * Only the token list is non-null, so a token list must always be supplied; every other field may
 * be null.
 */
data class FlightDiscountRequest(
        @SerializedName(value = "ver")
        val version: String?,

        @SerializedName(value = "tri")
        val tripId: Long?,

        @SerializedName(value = "dfi")
        val departureFlight: FlightSearchItem?,

        @SerializedName(value = "rfi")
        val returnFlight: FlightSearchItem?,

        @SerializedName(value = "tta")
        val totalAmount: Long?,

        @SerializedName(value = "tkn")
        val token: List<String>,

        @SerializedName(value = "sda")
        val serverData: String?

) : IRequestExtraData
