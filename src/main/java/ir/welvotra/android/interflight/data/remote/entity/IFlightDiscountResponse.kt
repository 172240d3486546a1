/*
 * Carries a discount reply: final and original price, discount amount, coupon data, description
 * and error message. Unlike its sibling entities it is not Parcelable.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Every field defaults to null, so a key absent from the JSON leaves its field null.
 */
data class IFlightDiscountResponse(
    @SerializedName("fip") val finalPrice: Long? = null,
    @SerializedName("orp") val originalPrice: Long? = null,
    @SerializedName("dis") val discount: Long? = null,
    @SerializedName("cop") val couponData: String? = null,
    @SerializedName("des") val description: String? = null,
    @SerializedName("err") val errorMessage: String? = null,
): GsonSerialization
