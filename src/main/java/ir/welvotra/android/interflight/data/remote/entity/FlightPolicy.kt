/*
 * Pairs a policy description with its value text, both nullable strings read from the JSON keys
 * desc and value, and parcelable for Android bundles.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightPolicy(
    @SerializedName("desc") val description: String?,
    @SerializedName("value") val value: String?,
): Parcelable, GsonSerialization
