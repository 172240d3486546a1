/*
 * Groups the depart and return price entry lists with an active flag; every field is nullable, so
 * callers must handle keys absent from the JSON.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceCacheData(
    @SerializedName("act")
    val activePriceCache: Boolean?,
    @SerializedName("ddt")
    val departPriceCacheList: ArrayList<PriceCache>?,
    @SerializedName("rdt")
    val returnPriceCacheList: ArrayList<PriceCache>?
) : Parcelable, GsonSerialization
