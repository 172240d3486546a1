package ir.welvotra.android.flight.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Airline entity
 */
@Parcelize
data class Airline(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean? = false,
    @SerializedName("count")
    var count: Int = 0
) : Parcelable
