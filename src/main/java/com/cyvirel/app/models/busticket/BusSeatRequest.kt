/*
 * Seat-map request body pairing a trip id with a departure bus item; both may be null, and version
 * defaults to v1.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class BusSeatRequest(
    @SerializedName(value = "ver")
    var version: String = "v1",

    @SerializedName(value = "tri")
    var tripId: Long?,

    @SerializedName(value = "dbs")
    var departureBus: BusInfoItem?
) : IRequestExtraData
