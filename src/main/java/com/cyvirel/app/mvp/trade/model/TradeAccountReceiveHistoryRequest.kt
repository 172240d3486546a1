/*
 * Request body that sends one nullable string under the Gson key "sd", as the deposit history
 * request does.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

class TradeAccountReceiveHistoryRequest(
    @SerializedName("sd")
    val serverData: String?
) : IRequestExtraData
