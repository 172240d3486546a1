/*
 * Describes an airport with Fa and En variants of its airport, city and country names, plus a
 * numeric country id and a code.
 */
package com.cyvirel.app.mvp.flight.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, while Gson reads them from
 * the short JSON keys.
 */
@Parcelize
data class FlightAirportModel(
    @SerializedName("nmFa")
    val nameFa: String,
    @SerializedName("nmEn")
    val nameEn: String,
    @SerializedName("cnFa")
    val cityNameFa: String,
    @SerializedName("cnEn")
    val cityNameEn: String,
    @SerializedName("coFa")
    val countryNameFa: String,
    @SerializedName("coEn")
    val countryNameEn: String,
    @SerializedName("coId")
    val countryId: Int,
    @SerializedName("cd")
    val code: String
) : GsonSerialization, Parcelable
