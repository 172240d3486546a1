/*
 * Request body naming, under "orderId", the non-null id of the order to delete.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData

class TradeOrderDeleteRequest(
    @SerializedName("orderId")
    val orderId: String
) : IRequestExtraData
