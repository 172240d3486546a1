/*
 * Gson-mapped search response: a nullable trip id, the outgoing bus items, a string detail map and
 * a server data string, each under short keys.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class BusResponseModel(
    @SerializedName(value = "tri")
    var tripId: Long?,

    @SerializedName(value = "otb")
    var OutgoingBusItems: List<BusInfoItem>,

    @SerializedName(value = "ddd")
    var DescriptionDetail: Map<String, String>,

    @SerializedName(value = "sda")
    var ServerData: String
) : IResponseExtraData
