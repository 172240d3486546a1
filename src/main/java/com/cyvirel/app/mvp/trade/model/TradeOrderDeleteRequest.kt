package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * orderId is required non-null and sent under "orderId".
 */
class TradeOrderDeleteRequest(
    @SerializedName("orderId")
    val orderId: String
) : IRequestExtraData
