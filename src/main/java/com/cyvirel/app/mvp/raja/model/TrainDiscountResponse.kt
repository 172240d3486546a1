/*
 * Response extra data for a train discount. Gson fills its read-only nullable fields by reflection
 * from short keys, and a field stays null when its key is absent. It implements both the normal
 * and the error extra-data interfaces, so one type serves both, with errorMessage holding the err
 * text.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData
import ir.welvotra.android.core.legacy.network.IResponseExtraData

class TrainDiscountResponse : IResponseExtraData, IResponseErrorExtraData {
    @SerializedName("fip")
    val finalPrice : Long? = null

    @SerializedName("orp")
    val originalPrice : Long? = null

    @SerializedName("dis")
    val discount : Long? = null

    @SerializedName("cop")
    val couponData : String? = null

    @SerializedName("des")
    val description : String? = null

    @SerializedName("err")
    val errorMessage : String? = null

    /**
     * Value equality over all six fields, so two parsed responses with the same content compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainDiscountResponse) return false

        if (finalPrice != other.finalPrice) return false
        if (originalPrice != other.originalPrice) return false
        if (discount != other.discount) return false
        if (couponData != other.couponData) return false
        if (description != other.description) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field adds 0 when null, folded with the multiplier 31 in declaration order.
        var result = finalPrice.hashCode()
        result = result * 31 + originalPrice.hashCode()
        result = result * 31 + discount.hashCode()
        result = result * 31 + couponData.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrainDiscountResponse(" +
                "finalPrice=$finalPrice, " +
                "originalPrice=$originalPrice, " +
                "discount=$discount, " +
                "couponData=$couponData, " +
                "description=$description, " +
                "errorMessage=$errorMessage)"
    }
}
