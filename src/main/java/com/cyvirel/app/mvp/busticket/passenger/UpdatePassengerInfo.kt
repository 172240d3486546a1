/*
 * Request extra data for a passenger update. It holds a version string plus the passengers to add
 * and to remove, sent under the ver, add_ps and remove_ps keys.
 */
package com.cyvirel.app.mvp.busticket.passenger

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

data class UpdatePassengerInfo(
        @SerializedName("ver") val version : String?,
        @SerializedName("add_ps") val addPassengers : ArrayList<PassengerInfo>?,
        @SerializedName("remove_ps") val removePassengers : ArrayList<PassengerInfo>?
) : BaseRequestExtraData()
