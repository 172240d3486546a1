/*
 * Gson model for one error entry in a card key response; only errorCode is non-null, and the
 * remaining text fields may be null.
 */
package com.cyvirel.app.mvp.card.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardKeyErrorData(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("errorDescription") val errorDescription: String?,
    @SerializedName("referenceName") val referenceName: String?,
    @SerializedName("originalValue") val originalValue: String?,
    @SerializedName("extraData") val extraData: String?,
) : GsonSerialization
