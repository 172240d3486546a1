/*
 * Mutable payment outcome (host response, its signature, message, status code, unique transaction
 * ID) filled through setters and then serialized as a whole to JSON into an Intent extra.
 */
package com.cyvirel.app.models.tele;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

public final class WebPaymentResult implements GsonSerialization {

    /**
     * Host response and its signature start as "" and are marked non-null. The setters do not
     * check their argument.
     */
    @SerializedName("host_response")
    @NonNull
    private String hostResponse = "";
    @SerializedName("host_response_sign")
    @NonNull
    private String hostResponseSign = "";
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("unique_tran_id")
    private long uniqueTranId;

    /**
     * Stores the entire object as one JSON string under "response_data", so the receiver must
     * parse it with the same field names.
     */
    public void putInIntent(Intent data) {
        data.putExtra("response_data", Json.serializableToJson(this));
    }

    public void setHostResponse(String hostResponse) {
        this.hostResponse = hostResponse;
    }

    public void setHostResponseSign(String hostResponseSign) {
        this.hostResponseSign = hostResponseSign;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUniqueTranId(long uniqueTranId) {
        this.uniqueTranId = uniqueTranId;
    }
}
