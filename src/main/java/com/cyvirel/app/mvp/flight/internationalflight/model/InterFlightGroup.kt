package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.searchModle.IDateObject
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterFlightGroup(
    @SerializedName("org")
    private val originCode: String?,

    @SerializedName("des")
    private val destinationCode: String?,

    @SerializedName("dtm")
    private val departureDateTime: String?,

    @SerializedName("atm")
    private val arrivalDateTime: String?,

    @SerializedName("dus2")
    private val durationDescription: String?,

    @SerializedName("dus")
    private val detailDurationDescription: String?,

    @SerializedName("nsp")
    private val numberOfStops: Int?,

    @SerializedName("bfa")
    private val baggageAllowance: String?,

    @SerializedName("shd")
    private val shortDescription: String?,

    @SerializedName("desc")
    private val detailDescription: String?,

    @SerializedName("fds")
    private val details: List<InterFlightDetail>?,

    @SerializedName("sda")
    private val serverData: String?,

    @SerializedName("dur")
    private val durationTime: Long?,

    @SerializedName("orgn")
    private val originAirportName: String?,

    @SerializedName("oc")
    val originCityName: String?,

    @SerializedName("desn")
    private val destinationAirportName: String?,

    @SerializedName("dc")
    val destinationCityName: String?,

    @SerializedName("ddae")
    private val departureDateObject: IDateObject?,

    @SerializedName("adae")
    private val arrivalDateObject: IDateObject?

) : GsonSerialization, Parcelable
