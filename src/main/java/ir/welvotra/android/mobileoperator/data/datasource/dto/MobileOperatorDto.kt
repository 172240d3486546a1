package ir.welvotra.android.mobileoperator.data.datasource.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * One operator as the server sends it; every field is null when omitted.
 */
data class MobileOperatorDto(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("prefixes")
    val prefixes: List<String>?
) : GsonSerialization
