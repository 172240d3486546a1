/*
 * A single payload entry that Gson reads from the short JSON keys id, tit and prc, and that
 * Android can pass between components as a Parcelable.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterFlightDataPayload(
    @SerializedName("id")
    val id: String,
    @SerializedName("tit")
    val title: String,
    @SerializedName("prc")
    val price: Long
) : Parcelable, GsonSerialization
