package app.wallet3

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so the non-null titles and id can still arrive null.
 */
data class ApsanCreditBalanceItem(
    @SerializedName("bal") val balance: Long?,
    @SerializedName("title") val titleFa: String,
    @SerializedName("titleEn") val titleEn: String,
    @SerializedName("id") val id: String,
    @SerializedName("description") val description: String?,
)
