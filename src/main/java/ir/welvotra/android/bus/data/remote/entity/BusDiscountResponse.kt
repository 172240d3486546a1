/*
 * Maps a bus discount result read from JSON through Gson: final and original prices, the discount
 * amount, coupon data, a description and an error message. Each field is nullable, so a key
 * missing from the JSON stays null.
 */
package ir.welvotra.android.bus.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BusDiscountResponse(
    @SerializedName(value = "fip")
    var finalPrice: Long?= null,
    @SerializedName(value = "orp")
    var originalPrice: Long?=null,
    @SerializedName(value = "dis")
    var discount: Long?=null,
    @SerializedName(value = "cop")
    var couponData: String?=null,
    @SerializedName(value = "des")
    var description: String?=null,
    @SerializedName(value = "err")
    var errorMessage: String?=null
):GsonSerialization
