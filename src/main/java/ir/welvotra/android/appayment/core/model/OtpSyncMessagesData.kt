/*
 * Gson-parsed texts for the OTP sync flow: an intro title and body, a card change message and a
 * timer complete message. Each of them may be null.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class OtpSyncMessagesData(
    @SerializedName("introTitle")
    val introTitle: String? = null,

    @SerializedName("introBody")
    val introBody: String? = null,

    @SerializedName("cardChangeMessage")
    val cardChangeMessage: String? = null,

    @SerializedName("timerCompleteMessage")
    val timerCompleteMessage: String? = null
) : GsonSerialization
