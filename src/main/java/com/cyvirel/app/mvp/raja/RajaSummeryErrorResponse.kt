/*
 * Gson-mapped extra data for a summary error response, carrying two optional flags under short
 * keys; a flag stays null when the server omits it.
 */
package com.cyvirel.app.mvp.raja

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData
import ir.welvotra.android.core.legacy.network.IResponseExtraData

@StabilityInferred(parameters = 0)
data class RajaSummeryErrorResponse(

    @SerializedName("drt")
    val disableRetryDialog: Boolean? = null,

    @SerializedName("modify_passenger")
    val modifyPassenger: Boolean? = null,


    ) : IResponseExtraData, IResponseErrorExtraData
