/*
 * Pairs an optional message with an optional integer percent, mapped from the JSON keys of the
 * same names and parcelable for bundles.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToVatConfigItem(
    @SerializedName("message")
    val message: String?,
    @SerializedName("percent")
    val percent: Int?
): Parcelable, GsonSerialization
