/*
 * Describes one airport from the server, read from short JSON keys, with nullable code, name,
 * city, country and image URL plus a required recent flag.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportServerModel(
    @SerializedName("iat") val code: String?,
    @SerializedName("ain") val name: String?,
    @SerializedName("cit") val city: String?,
    @SerializedName("cnt") val country: String?,
    @SerializedName("isRecent") val isRecent: Boolean,
    @SerializedName("imn") val imageUrl: String?,
): Parcelable, GsonSerialization {
    /**
     * A city over eight characters is cut to its first five plus "...", so "Amsterdam" becomes
     * "Amste..."; eight or fewer stay whole, and a null city stays null.
     */
    fun shortCity() = if((city?.length ?: 0) > 8)
        "${city?.substring(0, 5)}..."
    else
        city
}
