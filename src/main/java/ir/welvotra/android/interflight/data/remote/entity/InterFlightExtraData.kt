/*
 * Holds one page of results: a page number and a list of payload entries. Both fields are mutable
 * and default to null and an empty list when not set.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterFlightExtraData(
    @SerializedName("pn")
    var pageNumber: String? = null,
    @SerializedName("payload")
    var payload: ArrayList<InterFlightDataPayload> = arrayListOf()
) : Parcelable, GsonSerialization
