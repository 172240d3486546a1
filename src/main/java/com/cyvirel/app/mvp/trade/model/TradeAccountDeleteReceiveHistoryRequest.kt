/*
 * Gson request body holding one nullable item id, sent under the key "id".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

class TradeAccountDeleteReceiveHistoryRequest(
    @SerializedName("id")
    val itemId: String?
) : IRequestExtraData
