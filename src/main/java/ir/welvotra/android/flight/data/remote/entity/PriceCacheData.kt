/*
 * Bundles an active flag with separate depart and return PriceCache lists, all nullable, as one
 * object Gson can read and Parcelize can parcel.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each list element through PriceCache's own Parcelable support.
 */
@Parcelize
data class PriceCacheData(@field:SerializedName("act")
                                          val activePriceCache: Boolean?,
                                          @field:SerializedName("ddt")
                                          val departPriceCacheList: ArrayList<PriceCache>?,
                                          @field:SerializedName("rdt")
                                          val returnPriceCacheList: ArrayList<PriceCache>?) : Parcelable, GsonSerialization
