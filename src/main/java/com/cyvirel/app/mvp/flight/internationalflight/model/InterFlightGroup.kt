/*
 * Models one trip group of an international flight offer. Gson fills it from short JSON keys, and
 * it is Parcelable, so it can travel in a Bundle or Intent. The group carries its own list of
 * InterFlightDetail entries. Its two helpers take the time out of the departure and arrival
 * strings by keeping only the text after the last space.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.searchModle.IDateObject
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable because a key missing from the JSON leaves it null. "dus2" and "dus"
 * hold two separate duration texts. If a date string has no space, the helpers return the whole
 * string: "D 14:30" gives "14:30", and "14:30" stays "14:30".
 */
@Parcelize
data class InterFlightGroup(
    @SerializedName("org")
    val originCode: String?,

    @SerializedName("des")
    val destinationCode: String?,

    @SerializedName("dtm")
    val departureDateTime: String?,

    @SerializedName("atm")
    val arrivalDateTime: String?,

    @SerializedName("dus2")
    val durationDescription: String?,

    @SerializedName("dus")
    val detailDurationDescription: String?,

    @SerializedName("nsp")
    private val numberOfStops: Int?,

    @SerializedName("bfa")
    val baggageAllowance: String?,

    @SerializedName("shd")
    val shortDescription: String?,

    @SerializedName("desc")
    private val detailDescription: String?,

    @SerializedName("fds")
    val details: List<InterFlightDetail>?,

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

) : GsonSerialization, Parcelable {

    /** The time of day the group leaves ("HH:mm" of its "dtm"), or null. */
    fun departureTime(): String? = departureDateTime?.substringAfterLast(' ')

    /** The time of day the group lands ("HH:mm" of its "atm"), or null. */
    fun arrivalTime(): String? = arrivalDateTime?.substringAfterLast(' ')
}
