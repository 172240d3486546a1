/*
 * Holds one policy line as a description and value pair. It can be passed as a Parcel and is read
 * from the desc and value JSON keys.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightPolicy(
    @SerializedName("desc")
    val description: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable, GsonSerialization
