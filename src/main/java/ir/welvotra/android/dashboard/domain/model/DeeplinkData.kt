/*
 * Parcelable pair of a deeplink and its type, both nullable, read from the deeplink and
 * deeplink_type JSON keys.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkData(
    @SerializedName("deeplink")
    val link: String?,
    @SerializedName("deeplink_type")
    val type: String?,
): Parcelable, GsonSerialization
