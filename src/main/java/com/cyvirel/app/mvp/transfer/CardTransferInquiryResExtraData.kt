/*
 * Response extra data of a card transfer inquiry; Gson reads short JSON keys into named
 * properties, for example dcnm into holderName.
 */
package com.cyvirel.app.mvp.transfer

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardTransferInquiryResExtraData(
    @SerializedName("dcnm") var holderName: String,
    @SerializedName("trsd") var serverData: String,
    @SerializedName("jssd") var jsServerData: String,
    @SerializedName("bid") var bankId: Long,
    @SerializedName("brdes") var briefInfo: String,
    @SerializedName("fldes") var fullDescription: String,
    @SerializedName("pdes") var paymentDescription: String,
    @SerializedName("continue") var stayInPayment: Boolean,
    @SerializedName("vn") var needVerifyCode: Boolean,
    @SerializedName("vwt") var verificationWaitTime: Long,
    @SerializedName("isapc") var isDestApCard: Boolean
) : GsonSerialization {

    /**
     * Lists every property in declaration order, in the same shape a data class prints by default;
     * it needs updating by hand whenever a property is added.
     */
    override fun toString(): String {
        return "CardTransferInquiryResExtraData(holderName=$holderName, serverData=$serverData, " +
                "jsServerData=$jsServerData, bankId=$bankId, briefInfo=$briefInfo, " +
                "fullDescription=$fullDescription, paymentDescription=$paymentDescription, " +
                "stayInPayment=$stayInPayment, needVerifyCode=$needVerifyCode, " +
                "verificationWaitTime=$verificationWaitTime, isDestApCard=$isDestApCard)"
    }
}
