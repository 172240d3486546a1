/*
 * Holds the adult, child and infant prices as nullable Longs read from the JSON keys pra, prc and
 * pri, and parcelable for Android bundles.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class IFPriceDetails(
    @SerializedName("pra") val priceForAdult: Long?,
    @SerializedName("prc") val priceForChild: Long?,
    @SerializedName("pri") val priceForInfant: Long?
): Parcelable, GsonSerialization
