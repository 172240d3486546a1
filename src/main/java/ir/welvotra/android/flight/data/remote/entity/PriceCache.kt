/*
 * Describes one price entry that Gson reads from short JSON keys, carrying a date string, a price,
 * top and bottom texts and several flags, and passable between Android components as a Parcelable.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

/**
 * selected is the only var, so it can be toggled on an existing instance; since it takes part in
 * equals and hashCode, toggling it changes how the entry compares.
 */
@Parcelize
data class PriceCache(@field:SerializedName("dat")
                                           val dateTime: String,
                                           @field:SerializedName("rld")
                                           val reload: Boolean,
                                           @field:SerializedName("slc")
                                           var selected: Boolean,
                                           @field:SerializedName("prc")
                                           val price: Long,
                                           @field:SerializedName("ttx")
                                           val topText: String,
                                           @field:SerializedName("btx")
                                           val bottomText: String,
                                           @field:SerializedName("icnc")
                                           val isComplete: Boolean) : Parcelable, GsonSerialization
