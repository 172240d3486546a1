/*
 * Gson response for a card key request; status stays a raw Int rather than a CardKeyRequestStatus,
 * and the key fields and the errors list may be null.
 */
package com.cyvirel.app.mvp.card.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardKeyResponseBody(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("keyData") val keyData: String?,
    @SerializedName("keySpec") val keySpec: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("errors") val errors: List<CardKeyErrorData>?
) : GsonSerialization
