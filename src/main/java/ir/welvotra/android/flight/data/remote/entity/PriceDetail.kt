/*
 * Holds three Long prices that Gson reads from short JSON keys, named for adult, child and infant
 * fares, and is Parcelable so it can travel inside an Intent or Bundle.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDetail(@field:SerializedName("pra")
                                       val priceAdult: Long,
                                       @field:SerializedName("prc")
                                       val priceChild: Long,
                                       @field:SerializedName("pri")
                                       val priceInfant: Long) : Parcelable, GsonSerialization
