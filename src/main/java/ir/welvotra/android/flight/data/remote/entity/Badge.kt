/*
 * Models a badge from JSON as a nullable numeric type code and a nullable text value.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    @SerializedName("typ") val type: Int?,
    @SerializedName("val") val value: String?,
) : Parcelable, GsonSerialization
