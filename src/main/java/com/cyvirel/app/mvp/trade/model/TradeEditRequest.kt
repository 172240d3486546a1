/*
 * Edit order body with the same price and quantity keys as the buy request, plus the non-null
 * "orderId" of the order to change.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName

class TradeEditRequest (
    @SerializedName("sprice")
    val stockPrice: Long,
    @SerializedName("tprice")
    val totalPrice: Long,
    @SerializedName("quantity")
    val quantity: Long,
    @SerializedName("orderId")
    val orderId: String
): TradeBuyEditRequest()
