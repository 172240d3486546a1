/*
 * Maps a bus search JSON response into a trip id, a list of outgoing BusTicket items, a
 * string-to-string description map and a server data string. ServerData uses the same key sda as
 * BusDiscountRequest.serverData.
 */
package ir.welvotra.android.bus.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BusResponseModel(
    @SerializedName("tri")
    var tripId: Long?,
    @SerializedName("otb")
    var OutgoingBusItems: List<BusTicket>,
    @SerializedName("ddd")
    var DescriptionDetail: Map<String, String>,
    @SerializedName("sda")
    var ServerData: String
) : GsonSerialization
