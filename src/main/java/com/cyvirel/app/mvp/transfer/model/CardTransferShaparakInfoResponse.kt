/*
 * Gson maps the short JSON keys of a card transfer reply onto readable fields, and any key absent
 * from the payload leaves its field null.
 */
package com.cyvirel.app.mvp.transfer.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardTransferShaparakInfoResponse(
    @SerializedName("rcurl")
    val shaparakUrl: String?,
    @SerializedName("skurl")
    val shaparakGetKeyUrl: String?,
    @SerializedName("strid")
    val shaparakTransactionId: String?,
    @SerializedName("trid")
    val transactionId: String?,
    @SerializedName("desc")
    val messageText: String?
) : GsonSerialization
