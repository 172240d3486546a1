/*
 * Gson-mapped resend reply that reads "vwt" into remainWaitTime; the value is 0L when the field is
 * absent.
 */
package com.cyvirel.app.mvp.transfer

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardTransferVerifyResendResponse(
        @SerializedName("vwt")
        val remainWaitTime: Long = 0L
) : GsonSerialization
