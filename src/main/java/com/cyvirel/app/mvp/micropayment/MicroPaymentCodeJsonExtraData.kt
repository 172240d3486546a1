/*
 * Gson extra data for a micro payment code, mapping short JSON keys onto properties: a flag, a
 * page description, separate card, wallet and credit wage lists, a deeplink and a stay-on-page
 * flag that defaults to false.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import com.cyvirel.app.mvp.wallet.model.WageModel

data class MicroPaymentCodeJsonExtraData(
    @SerializedName("iam") val isAsanPayment: Boolean,
    @SerializedName("pdesc") val pageDescription: String?,
    @SerializedName("cwages") val cardWages: List<WageModel>?,
    @SerializedName("wwages")val walletWages: List<WageModel>?,
    @SerializedName("apcwages") val apsanCreditWages: List<WageModel>?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("sominf")
    val stayOnMerchantInfoPage: Boolean = false
) : GsonSerialization
