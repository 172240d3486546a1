/*
 * Pairs dark and light logo strings, read from the JSON keys dark and light.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Logo(@SerializedName("dark") val darkLogo: String?,
                @SerializedName("light") val lightLogo: String?) : Parcelable,
    GsonSerialization
