/*
 * Reads a deposit charge response's JSON into ResponseExtraData and keeps its remainBalance; a
 * null JSON or a result of another type leaves remainBalance unchanged.
 */
package com.cyvirel.app.mvp.trade

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsResponse
import com.cyvirel.app.mvp.trade.model.TradeBalanceModel
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.IResponseExtraData
import api.request.ApiResponse
import org.json.JSONObject

class TradeMyAccountDepositChargeResponse(responseObject: ApiResponse?) :
        AbsResponse(responseObject) {

    var remainBalance: TradeBalanceModel? = null

    override fun applyJson(json: JSONObject?) {
        // The whole object is turned back into text and mapped onto ResponseExtraData; the as?
        // cast turns any other result into an early return.
        val extraJsonData = json?.let { Json.fromJsonString(it.toString(), ResponseExtraData::class.java) as? ResponseExtraData } ?: return
        this.remainBalance = extraJsonData.remainBalance
    }

    class ResponseExtraData : IResponseExtraData {
        @SerializedName("remainBalance")
        var remainBalance: TradeBalanceModel? = null
    }
}
