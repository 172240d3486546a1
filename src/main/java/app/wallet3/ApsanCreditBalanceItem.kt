package app.wallet3

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so the non-null titles and Id can still arrive null.
 */
data class ApsanCreditBalanceItem(
    @SerializedName("bal") val Balance: Long?,
    @SerializedName("title") val TitleFa: String,
    @SerializedName("titleEn") val TitleEn: String,
    @SerializedName("id") val Id: String,
    @SerializedName("description") val Description: String?,
)
