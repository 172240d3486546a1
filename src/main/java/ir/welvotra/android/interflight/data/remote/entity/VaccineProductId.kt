/*
 * Wraps a single string id, read from JSON key id, as a Parcelable value.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class VaccineProductId(
    @SerializedName("id")
    val id: String
) : Parcelable, GsonSerialization
