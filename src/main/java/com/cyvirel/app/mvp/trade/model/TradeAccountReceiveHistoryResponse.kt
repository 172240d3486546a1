/*
 * Gson response body for receive history: a nullable "sd" string plus a nullable list of receive
 * records read from "mrList".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

class TradeAccountReceiveHistoryResponse : IResponseExtraData {

    @SerializedName("sd")
    var serverData: String? = null

    @SerializedName("mrList")
    var receiveHistoryList: List<TradeAccountReceiveBalanceModel>? = null
}
