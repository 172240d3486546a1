/*
 * Gson response body with two nullable parts: account info read from "ai" and an item status read
 * from "is".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

class TradeAccountDeleteReceiveHistoryResponse : IResponseExtraData {

    fun reset() {

    }

    @SerializedName("ai")
    var accountInfo: TradeAccountResponse? = null

    @SerializedName("is")
    var itemStatus: TradeAccountReceiveBalanceModel? = null

}
