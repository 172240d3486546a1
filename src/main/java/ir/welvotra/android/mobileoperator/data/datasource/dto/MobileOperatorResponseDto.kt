package ir.welvotra.android.mobileoperator.data.datasource.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * The operator list response; operators is null when omitted.
 */
data class MobileOperatorResponseDto(
    @SerializedName("operators")
    val operators: List<MobileOperatorDto>?
) : GsonSerialization
