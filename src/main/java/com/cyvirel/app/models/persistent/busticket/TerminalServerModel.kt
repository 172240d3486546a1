/*
 * Holds one terminal as Gson reads it from the server, mapping short keys to its code, Persian and
 * English names, cities and provinces, a description and a recent flag. The code arrives under the
 * key pid, although the property is named iata.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalServerModel (
        @SerializedName(value = "pid")
        var iata : String?,
        @SerializedName(value = "naf")
        var nameFa : String?,
        @SerializedName(value = "cif")
        var cityFa : String?,
        @SerializedName(value = "prf")
        var provinceFa : String?,
        @SerializedName(value = "nae")
        var nameEn : String?,
        @SerializedName(value = "cie")
        var cityEn : String?,
        @SerializedName(value = "pre")
        var provinceEn : String?,
        @SerializedName(value = "des")
        var description : String?,
        @SerializedName(value = "isRecent")
        var isRecent: Boolean
) : Parcelable
