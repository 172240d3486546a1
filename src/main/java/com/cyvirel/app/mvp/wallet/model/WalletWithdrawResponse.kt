/*
 * Parses a wallet-withdraw result and keeps the remaining amount read from the response's extra
 * JSON.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json

import api.request.ApiResponse

import org.json.JSONObject

class WalletWithdrawResponse(response: ApiResponse) : AbsResponse(response) {

    @SerializedName("remained_amount")
    private var remainedAmount: Long = 0

    /**
     * If the extra JSON is null, or parsing does not yield a ResponseExtraData, remainedAmount
     * keeps its previous value, which is 0 on a new object.
     */
    override fun applyJson(extraJsonData: JSONObject?) {
        extraJsonData?.let {
            val extraData = Json.fromJsonString(extraJsonData.toString(), ResponseExtraData::class.java) as? ResponseExtraData
            extraData?.let {
                remainedAmount = it.remainedAmount
            }
        }
    }

    /**
     * Inside the extra JSON the amount is read from key "ra", not from the "remained_amount" name
     * on the outer field.
     */
    class ResponseExtraData(
        @SerializedName("ra") val remainedAmount: Long = 0
    ) : GsonSerialization
}
