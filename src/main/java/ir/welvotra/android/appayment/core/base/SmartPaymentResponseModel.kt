/*
 * Carries a smart payment response whose fields arrive under short JSON keys, such as udc for
 * useDefaultConfig. paymentChannels is declared non-null, while the preferred channel code, token,
 * default card id and detail list may be null.
 */
package ir.welvotra.android.appayment.core.base

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import app.payment.rows.SmartPaymentInfoRow

data class SmartPaymentResponseModel(
    @SerializedName("udc")
    var useDefaultConfig: Boolean,
    @SerializedName("pfpc")
    var preferredPaymentChannelAbbreviationCode: Int?,
    @SerializedName("pcs")
    var paymentChannels: List<Int>,
    @SerializedName("ppdtl")
    var paymentPageDetailDataList: List<SmartPaymentInfoRow>?,
    @SerializedName("pfpctkn")
    var preferredPaymentChannelToken: String?,
    @SerializedName("pfpcdfc")
    var preferredPaymentChannelDefaultCardId: String?
) : GsonSerialization
