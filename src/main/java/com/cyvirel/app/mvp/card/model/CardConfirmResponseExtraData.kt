package com.cyvirel.app.mvp.card.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Error JSON of the "card registration done" call: the id of the registered card, which the card
 * sync then looks up in the local store. Absent when the server sends no id.
 */
data class CardConfirmResponseExtraData(
    @SerializedName("cardId") val cardId: String? = null
) : GsonSerialization
