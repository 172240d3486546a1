/*
 * Holds the single optional integer of a recent-orders request, which Gson maps to the JSON key
 * "typ".
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RecentOrderRequest(
    @SerializedName("typ")
    var type: Int? = null
) : Parcelable, GsonSerialization
