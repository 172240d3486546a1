/*
 * Gson request body that sends a transaction id and a key id under the same JSON names.
 */
package com.cyvirel.app.mvp.card.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardKeyRequestBody(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("keyId") val keyId: String
) : GsonSerialization
