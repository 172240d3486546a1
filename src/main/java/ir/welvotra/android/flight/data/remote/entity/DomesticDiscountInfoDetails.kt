/*
 * Holds one flight discount entry read from JSON under short keys, and can be passed between
 * Android components as a Parcel.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * Gson fills fields by reflection, so a missing amt key leaves amount at 0.
 */
@Parcelize
data class DomesticDiscountInfoDetails(
    @SerializedName("dec")
    val description: String?,
    @SerializedName("ttl")
    val title: String?,
    @SerializedName("amt")
    val amount: Long,
    @SerializedName("id")
    val id: String?,
    @SerializedName("cod")
    val code: String?
) : Parcelable, GsonSerialization
