/*
 * Wraps an optional integer type under JSON key typ; its null default lets callers construct it
 * with no arguments.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentOrderRequest(
    @SerializedName("typ")
    var type: Int? = null
) : Parcelable, GsonSerialization
