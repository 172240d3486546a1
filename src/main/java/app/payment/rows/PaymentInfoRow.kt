/*
 * A Gson-mapped payment row with a nullable title and value. isMore defaults to false when the row
 * is built from Kotlin.
 */
package app.payment.rows

import com.google.gson.annotations.SerializedName

data class PaymentInfoRow(
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("isMore") val isMore: Boolean = false
)
