/*
 * Gson request payload sending the passenger list for the summary, with version defaulting to 1
 * and an optional serverData string.
 */
package com.cyvirel.app.mvp.raja

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

@StabilityInferred(parameters = 0)
data class SummeryPassengerRequestModel(
    @SerializedName("ver")
    var version: Int = 1,

    @SerializedName("rpsg")
    var passengerSummery: ArrayList<RajaPersonalInfoModel>? = null,

    @SerializedName("svd")
    var serverData: String? = null
) : BaseRequestExtraData()
