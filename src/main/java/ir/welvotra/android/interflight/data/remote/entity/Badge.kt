/*
 * Carries one badge as a nullable numeric type and string value, read from the JSON keys typ and
 * val and parcelable for Android bundles.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    @SerializedName("typ") val type: Int?,
    @SerializedName("val") val value: String?,
) : Parcelable, GsonSerialization
