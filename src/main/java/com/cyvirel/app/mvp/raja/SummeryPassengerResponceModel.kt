/*
 * Gson-mapped passenger summary response: passenger overviews, reservation duration, departure and
 * return wagon and compartment numbers with compartment prices, agreement text, total price and
 * server data.
 */
package com.cyvirel.app.mvp.raja

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData

@StabilityInferred(parameters = 0)
data class SummeryPassengerResponceModel(

    @SerializedName("psgo")
    var passengerOverview: ArrayList<PassengerOverview>? = null,

    @SerializedName("rdu")
    var reserveDuration: Int = 0,

    @SerializedName("sdwno")
    var departureWagonNo: String = "",

    @SerializedName("sdcno")
    var departureCompartmentNo: String = "",

    @SerializedName("srwno")
    var returnWagonNo: String = "",

    @SerializedName("srcno")
    var returnCompartmentNo: String = "",

    @SerializedName("dcp")
    var departureCompartmentPrice: Int? = null,

    @SerializedName("rcp")
    var returnCompartmentPrice: Int? = null,

    @SerializedName("agm")
    var agreement: String? = null,

    @SerializedName("tprc")
    var totalPrice: String? = null,

    @SerializedName("svd")
    var serverData: String? = null

) : IResponseExtraData
