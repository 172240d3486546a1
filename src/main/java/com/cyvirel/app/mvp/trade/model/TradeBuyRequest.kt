/*
 * Buy order body with stock price, total price and quantity as Long values under "sprice",
 * "tprice" and "quantity"; it is open for subclassing.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName

open class TradeBuyRequest(
    @SerializedName("sprice")
    val stockPrice: Long,
    @SerializedName("tprice")
    val totalPrice: Long,
    @SerializedName("quantity")
    val quantity: Long
) : TradeBuyEditRequest()
