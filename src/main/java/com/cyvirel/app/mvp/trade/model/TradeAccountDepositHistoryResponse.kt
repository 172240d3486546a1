/*
 * Gson response body for deposit history: a nullable "sd" string plus a nullable list of deposit
 * records read from "prList".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

class TradeAccountDepositHistoryResponse : IResponseExtraData {

    @SerializedName("sd")
    var serverData: String? = null

    @SerializedName("prList")
    var depositHistoryList: List<TradeAccountDepositBalanceModel>? = null

}
