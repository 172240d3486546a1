/*
 * Holds the origin, destination and dates of a search as a Parcelable object, using the same JSON
 * keys as the matching top-level fields of DomesticSearchRequest.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomesticSearchRequestInfo(
    @SerializedName("org")
    val origin: String,
    @SerializedName("des")
    val destination: String,
    @SerializedName("ded")
    val departDate: String,
    @SerializedName("red")
    val returnDate: String?
) : Parcelable, GsonSerialization
