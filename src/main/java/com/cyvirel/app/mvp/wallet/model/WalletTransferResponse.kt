/*
 * Wraps a wallet transfer reply. applyJson parses the extra JSON with Gson into ResponseExtraData
 * and copies its "wal" value into walletAmount.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import api.request.ApiResponse
import org.json.JSONObject

class WalletTransferResponse(response: ApiResponse) : AbsResponse(response) {

    @SerializedName("wal")
    private var walletAmount: Long = 0

    override fun applyJson(extraJsonData: JSONObject?) {
        // A null extra object, or a parse result that fails the cast, leaves walletAmount at 0.
        extraJsonData?.let {
            val responseExtraData = Json.fromJsonString(it.toString(), ResponseExtraData::class.java) as? ResponseExtraData
            responseExtraData?.let {
                walletAmount = it.wallet
            }
        }
    }

    class ResponseExtraData : GsonSerialization {
        @SerializedName("wal")
        var wallet: Long = 0
    }

}
