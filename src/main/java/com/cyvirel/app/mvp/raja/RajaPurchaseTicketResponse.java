/*
 * Holds the depart and return ticket ids returned by a purchase. applyJson parses the response's
 * extra JSON with Gson and copies its dssl and rssl values into the two ids. The report reads a
 * null returnTicketId as a single ticket.
 */
package com.cyvirel.app.mvp.raja;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData;
import ir.welvotra.android.core.legacy.network.IResponseExtraData;

import api.request.ApiResponse;

import org.json.JSONObject;

public class RajaPurchaseTicketResponse
        extends AbsResponse {
    @SerializedName("departTicketId") public String departTicketId;
    @SerializedName("returnTicketId") public String returnTicketId;

    public RajaPurchaseTicketResponse(ApiResponse responseObject) {
        super(responseObject);
    }

    public static class ResponseExtraData implements IResponseExtraData {

        @SerializedName("dssl") public String departSeatSummary;
        @SerializedName("rssl") public String returnSeatSummary;
    }

    @Override
    public void applyJson(JSONObject json) {
        // A null JSON object or a failed parse leaves both ids unchanged.
        if (json == null) return;
        ResponseExtraData extraData = (ResponseExtraData) Json.fromJsonString(json.toString(), ResponseExtraData.class);
        if (extraData == null) return;
        departTicketId = extraData.departSeatSummary;
        // This stays null when rssl is missing, which the report treats as a one-way purchase.
        returnTicketId = extraData.returnSeatSummary;
    }

    /**
     * Carries no extra fields for error responses.
     */
    public static class ErrorExtraData implements IResponseErrorExtraData {
    }
}
