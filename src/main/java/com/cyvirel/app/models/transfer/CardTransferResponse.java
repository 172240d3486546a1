/*
 * Card-transfer response that reads the host's extra data to decide whether the payment may
 * continue. applyHostData parses the JSON into ErrorExtraData and sets continuePayment from its
 * "continue" flag. For example, {"continue":false} gives false, while {} or {"continue":null}
 * gives true.
 */
package com.cyvirel.app.models.transfer;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;

public class CardTransferResponse extends AbsResponse {

    /**
     * Starts true. applyHostData leaves it unchanged when the host data is null or fails to parse.
     */
    @SerializedName("continuePayment")
    private boolean continuePayment = true;

    public CardTransferResponse(ApiResponse response) {
        super(response);
    }

    /**
     * The boxed Boolean lets an absent "continue" key be told apart from an explicit false.
     */
    public static class ErrorExtraData implements GsonSerialization {
        @SerializedName("continue")
        public Boolean shouldContinue;
    }

    @Override
    public void applyHostData(JSONObject hostData) {
        if (hostData != null) {
            ErrorExtraData errorExtraData = (ErrorExtraData) Json.fromJsonString(
                    hostData.toString(),
                    ErrorExtraData.class);
            if (errorExtraData != null)
                continuePayment = errorExtraData.shouldContinue == null || errorExtraData.shouldContinue;
        }
    }
}
