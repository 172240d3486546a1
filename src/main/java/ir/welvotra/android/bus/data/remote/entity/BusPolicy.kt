/*
 * Pairs a description with a value read from the JSON keys desc and value, and is Parcelable
 * through @Parcelize so it can travel in a Bundle.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusPolicy(
    @SerializedName("desc")
    val description: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable,GsonSerialization
