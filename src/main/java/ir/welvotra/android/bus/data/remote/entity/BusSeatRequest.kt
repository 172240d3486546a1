/*
 * Request body for loading bus seats, written by Gson under the short JSON keys given in
 * SerializedName and passed between Android components as a Parcelable.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BusSeatRequest(

    @SerializedName("ver")
    var version: String,
    @SerializedName("tri")
    private var tripId: Long?,
    @SerializedName("dbs")
    private var departureBus: BusTicket?,
    @SerializedName("ind")
    private var isNewDesign: Boolean

) : Parcelable, GsonSerialization
