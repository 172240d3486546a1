/*
 * Carries a list of InternationalRecentOrder items from JSON key dom and an optional MessageModel;
 * the list is declared non-nullable while msg may be null.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.passengers.domain.model.MessageModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentOrderResponse(
    @SerializedName("dom")
    var recentOrderList: ArrayList<InternationalRecentOrder>,
    @SerializedName("msg")
    var msg: MessageModel?
) : Parcelable, GsonSerialization
