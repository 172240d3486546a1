/*
 * Receives the priced result of applying a flight discount: final and original price, discount
 * amount, coupon data and description, or an error message.
 */
package ir.welvotra.android.flight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Every field defaults to null, so it can be built with no arguments.
 */
data class FlightDiscountResponse(
    @SerializedName("fip")
    val finalPrice: Long? = null,

    @SerializedName("orp")
    val originalPrice: Long? = null,

    @SerializedName("dis")
    val discount: Long? = null,

    @SerializedName("cop")
    val couponData: String? = null,

    @SerializedName("des")
    val description: String? = null,

    @SerializedName("err")
    val errorMessage: String? = null
) : GsonSerialization
