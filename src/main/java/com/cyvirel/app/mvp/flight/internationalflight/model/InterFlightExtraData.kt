package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.JsonSerializable

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class InterFlightExtraData(
    @SerializedName("pn")
    val pageNumber: String? = null,
    @SerializedName("payload")
    val payload: ArrayList<InterFlightDataPayload> = arrayListOf(),
) : JsonSerializable, Parcelable
