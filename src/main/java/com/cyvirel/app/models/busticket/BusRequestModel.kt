/*
 * Search request body: origin and destination terminal codes plus a departure date, serialized by
 * Gson under short keys; version defaults to v1.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class BusRequestModel(
    @SerializedName(value = "ver")
    var version: String? = "v1",

    @SerializedName(value = "org")
    var originTerminalCode: Int,

    @SerializedName(value = "des")
    var destinationTerminalCode: Int,

    @SerializedName(value = "ded")
    var departureDate: String
) : IRequestExtraData
