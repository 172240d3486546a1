/*
 * Wallet info response read by Gson, which maps short JSON keys to readable properties: balance,
 * status, the transfer and charge messages, and the transfer wage list.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import com.cyvirel.app.mvp.wallet.model.WageModel

data class GetWalletInfoResponseExtraData(
    @SerializedName("bl") var balance: Long? = null,
    @SerializedName("st") var status: Int = 0,
    @SerializedName("ds") var description: String? = null,
    @SerializedName("tmsg") var transferDescription: String? = null,
    @SerializedName("twage") var transferWageList: List<WageModel>? = null,
    @SerializedName("cmsg") var chargeDescription: String? = null,
): GsonSerialization
