/*
 * Holds one flag read from the continue key; continue is a Kotlin keyword, so the property has
 * another name.
 */
package com.cyvirel.app.mvp.flight.searchModle

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData

data class FlightPassengerInquiryResExtraError(
    @SerializedName("continue")
    val mustContinue: Boolean
) : IResponseErrorExtraData
