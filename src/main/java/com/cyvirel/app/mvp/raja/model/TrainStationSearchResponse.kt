/*
 * Wraps station search results, a total count and a list of TrainStationModel entries, as
 * parcelable response extra data.
 */
package com.cyvirel.app.mvp.raja.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData

import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, so callers must tell an absent list apart from an empty one.
 */
@Parcelize
data class TrainStationSearchResponse (
        @SerializedName("total")
        val total: Int?,

        @SerializedName("stations")
        val stations: kotlin.collections.ArrayList<com.cyvirel.app.mvp.raja.model.TrainStationModel>?
    ): IResponseExtraData, Parcelable
