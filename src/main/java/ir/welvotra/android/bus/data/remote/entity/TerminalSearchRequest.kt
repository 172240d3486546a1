/*
 * Body of a terminal search request, written by Gson under short keys. Gson leaves out the
 * nullable fields when they are null, unless it is configured to serialize nulls.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TerminalSearchRequest(

    @SerializedName("fri")
    private val fromIndex: Int,
    @SerializedName("toi")
    private val toIndex: Int,
    @SerializedName("qry")
    private val query: String?,
    @SerializedName("isd")
    private val isDeparture: Boolean?,
    @SerializedName("pid")
    private val pId: Int?

) : Parcelable, GsonSerialization
