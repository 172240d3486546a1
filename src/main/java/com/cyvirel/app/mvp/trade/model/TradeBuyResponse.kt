/*
 * Response body for a buy, holding a nullable order id read from "orderId".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

class TradeBuyResponse (
    @SerializedName("orderId")
    var orderId : String? = null
    ): IResponseExtraData
