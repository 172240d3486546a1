package com.cyvirel.app.models.common;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * The argument handed (as JSON) to the evaluator script's getOTPFromSMS: when the SMS arrived and
 * its text.
 */
public class JsOtpParseParam implements GsonSerialization {
    @SerializedName("receivedAt")
    private final Long receivedAt;
    @SerializedName("smsText")
    private final String smsText;

    public JsOtpParseParam(Long receivedAt, String smsText) {
        this.receivedAt = receivedAt;
        this.smsText = smsText;
    }
}
