/*
 * Request body that sends one nullable string to the server under the Gson key "sd".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

class TradeAccountDepositHistoryRequest(
    @SerializedName("sd")
    val serverData: String?
) : IRequestExtraData
