/*
 * Models one price entry read by Gson from abbreviated JSON keys, pairing a date string and price
 * with two display texts and flags; only selected is mutable, so it can be toggled after parsing.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceCache(
    @SerializedName("dat")
    val dateTime: String,
    @SerializedName("rld")
    val reload: Boolean,
    @SerializedName("slc")
    var selected: Boolean,
    @SerializedName("prc")
    val price: Long,
    @SerializedName("ttx")
    val topText: String,
    @SerializedName("btx")
    val bottomText: String,
    @SerializedName("icnc")
    val isComplete: Boolean
) : Parcelable, GsonSerialization
