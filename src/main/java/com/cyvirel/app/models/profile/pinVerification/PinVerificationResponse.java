/*
 * Wraps a PIN verification host response, keeping the PVToken value read from the JSON passed to
 * applyJson and reducing the transaction status to success or failure.
 */
package com.cyvirel.app.models.profile.pinVerification;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;
import api.request.ResultCode;

import org.json.JSONObject;

public final class PinVerificationResponse extends AbsResponse {

    @SerializedName("PVToken")
    private String pvToken;

    public PinVerificationResponse(ApiResponse hostResponse) {
        super(hostResponse);
    }

    public String getPvToken() {
        return pvToken;
    }

    @Override
    public ResultCode getTranStatus() {
        // Any result code other than Success is reported as Failed.
        return super.getTranStatus() == ResultCode.Success.INSTANCE ? ResultCode.Success.INSTANCE : ResultCode.Failed.INSTANCE;
    }

    /**
     * @see AbsResponse#applyJson(JSONObject)
     */
    @Override
    public void applyJson(JSONObject jsonObject) {

        //check null jsonObject for prevent nullPointerException
        if (jsonObject == null)
            return;

        // The object is turned back into a string and parsed into ResponseExtraData; if parsing
        // yields null, the current token is kept.
        ResponseExtraData byHostJsonData = (ResponseExtraData) Json.fromJsonString(jsonObject.toString(), ResponseExtraData.class);
        if (byHostJsonData != null) {
            this.pvToken = byHostJsonData.pvToken;
        }
    }

    /**
     * Parsing target that mirrors the PVToken key.
     */
    public static class ResponseExtraData implements GsonSerialization {
        @SerializedName("PVToken")
        public String pvToken;
    }
}
