/*
 * Gson model that reads the card number from the JSON key "cardNo".
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class GetCardInfoResponse(
    @SerializedName("cardNo")
    val cardNumber: String? = null
) : GsonSerialization
