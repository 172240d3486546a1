/*
 * Gson model whose single string field maps to the JSON key rad.
 */
package com.cyvirel.app.mvp.payment;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class InquiryExtraJsonData implements GsonSerialization {
    @SerializedName("rad")
    public String rad;
}
