/*
 * Gson-mapped reply holding a nullable list of ParkingHistoryItem entries and a nullable server
 * description text.
 */
package com.cyvirel.app.mvp.car.reserve

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class ParkingHistoryResponse(
    @SerializedName("rl")
    var parkingItems: List<ParkingHistoryItem>?,
    @SerializedName("desc")
    var serverDescription: String?
) : IResponseExtraData
