/*
 * One login record of time, ip and kind, mapped from JSON by Gson and made parcelable through
 * Parcelize.
 */
package ir.welvotra.android.core.applock.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Login(
    @SerializedName("time")
    val time: Long,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("kind")
    val kind: String
) : Parcelable
