/*
 * Parsed reply to a recent-orders request: a mutable list of RecentOrder entries from the JSON key
 * "dom", plus an optional message from "msg".
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.passengers.domain.model.MessageModel
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RecentOrderResponse(
    @SerializedName("dom")
    var recentOrderList: ArrayList<RecentOrder>,
    @SerializedName("msg")
    var msg: MessageModel?
) : Parcelable, GsonSerialization
