package com.cyvirel.app.models.barcode

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import notification.payload.NotificationPayload

/**
 * Extra data of the QR inquiry's answer: a message key to show, or an action payload to run, or a
 * deep link to open.
 */
data class InquiryBarcodeResponseExtraData(
    @SerializedName("message") val message: String? = null,
    @SerializedName("payload") val payload: NotificationPayload? = null,
    @SerializedName("deep_link") val deepLink: String? = null
) : GsonSerialization
