/*
 * Holds one flight's display details: airports, cities, airline, aircraft, class, times, duration,
 * stops, flight number and a serverData string, all read by Gson from short JSON keys. Every
 * parsed field is nullable, so missing keys yield null rather than failing. Departure and arrival
 * dates come twice, as description strings and as IDateObject values. @Parcelize generates the
 * Parcelable code so instances can go into a Bundle or Intent.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.searchModle.IDateObject
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize
import kotlin.jvm.Transient

@Parcelize
data class InterFlightDetail(
        @SerializedName("org")
        val originCode: String?,
        @SerializedName("des")
        val destinationCode: String?,
        @SerializedName("alc")
        val airlineCode: String?,
        @SerializedName("acf")
        val aircraftName: String?,
        @SerializedName("cls")
        val classCode: String?,
        @SerializedName("dtm")
        val departureTime: String?,
        @SerializedName("atm")
        val arrivalTime: String?,
        @SerializedName("dda")
        val departureDateDesc: String?,
        @SerializedName("ada")
        val arrivalDateDesc: String?,
        @SerializedName("dus")
        val durationDescription: String?,
        @SerializedName("stt")
        val stopDescription: String?,
        @SerializedName("desc")
        val description: String?,
        @SerializedName("fln")
        val flightNumber: String?,
        @SerializedName("sda")
        val serverData: String?,
        @SerializedName("ana")
        val airlineName: String?,
        @SerializedName("ddae")
        val departureDateExt: IDateObject?,
        @SerializedName("adae")
        val arrivalDateExt: IDateObject?,
        @SerializedName("orgn")
        val originAirportName: String?,
        @SerializedName("oc")
        val originCityName: String?,
        @SerializedName("desn")
        val destinationAirportName: String?,
        @SerializedName("dc")
        val destinationCityName: String?,
        @Transient
        var imageId: Int
) : GsonSerialization, Parcelable
