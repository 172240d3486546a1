/*
 * Payment status result decoded by Gson, with a numeric status code, an integer amount, a
 * description and the server_back_data string.
 */
package ir.welvotra.android.albedor.data.entities.v2

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PaymentStatusResponseDto(
    @SerializedName("status")
    var status: Int?,
    @SerializedName("amount")
    var amount: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("server_back_data")
    var serverBackData: String?
) : GsonSerialization
