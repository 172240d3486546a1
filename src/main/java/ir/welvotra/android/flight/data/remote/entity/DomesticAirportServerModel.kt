/*
 * Models one airport entry parsed from JSON, with IATA code, name, city, country, image URL and a
 * recent flag; all fields are mutable.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * isRecent is the only non-nullable field.
 */
@Parcelize
data class DomesticAirportServerModel(
    @SerializedName("iat") var iata: String?,
    @SerializedName("ain") var name: String?,
    @SerializedName("cit") var city: String?,
    @SerializedName("cnt") var country: String?,
    @SerializedName("isRecent") var isRecent: Boolean,
    @SerializedName("imn") var imageUrl: String?
) : Parcelable, GsonSerialization
