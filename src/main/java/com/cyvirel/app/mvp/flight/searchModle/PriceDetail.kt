/*
 * Carries one fare as three Long amounts, for an adult, a child and an infant, read by Gson from
 * "pra", "prc" and "pri". FlightSearchItem keeps two of these, the fare before and after discount,
 * and its own equals compares them through the equals here.
 */
package com.cyvirel.app.mvp.flight.searchModle

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
@Parcelize
class PriceDetail(
    @SerializedName("pra")
    val priceAdult: Long,
    @SerializedName("prc")
    val priceChild: Long,
    @SerializedName("pri")
    val priceInfant: Long
) : Parcelable {
    /**
     * Equal only when all three amounts match; hashCode mixes the same three amounts in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceDetail) return false

        if (priceAdult != other.priceAdult) return false
        if (priceChild != other.priceChild) return false
        return priceInfant == other.priceInfant
    }

    override fun hashCode(): Int {
        var result = priceAdult.hashCode()
        result = 31 * result + priceChild.hashCode()
        result = 31 * result + priceInfant.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceDetail(priceAdult=$priceAdult, priceChild=$priceChild, priceInfant=$priceInfant)"
    }
}
