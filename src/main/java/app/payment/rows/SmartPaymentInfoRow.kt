/*
 * A Gson-mapped payment row with a nullable title and value. The weight and isMore flag must be
 * given to the constructor.
 */
package app.payment.rows

import com.google.gson.annotations.SerializedName

data class SmartPaymentInfoRow(
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("weight") val weight: Float,
        @SerializedName("isMore") val isMore: Boolean
)
