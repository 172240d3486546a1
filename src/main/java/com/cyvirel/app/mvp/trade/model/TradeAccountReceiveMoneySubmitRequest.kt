/*
 * Request body for a money receipt submission; date, account id (key "ai") and phone (key "tel")
 * must be non-null, and only desc may be null.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

class TradeAccountReceiveMoneySubmitRequest(
    @SerializedName("date")
    val date: String,
    @SerializedName("ai")
    val accountId: String,
    @SerializedName("tel")
    val emergencyTel: String,
    @SerializedName("desc")
    val desc: String?
) : IRequestExtraData
