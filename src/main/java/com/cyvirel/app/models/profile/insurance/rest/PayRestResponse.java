/*
 * Wraps the server answer for a rest payment. In applyJson it reads the description and reference
 * code out of the extra JSON through a holder mapped with Gson annotations, and they are read back
 * through getDescirption and getReferenceCode.
 */
package com.cyvirel.app.models.profile.insurance.rest;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class PayRestResponse extends AbsResponse {
    public String descirption;
    public String referenceCode;

    public PayRestResponse(ApiResponse responseObject) {
        super(responseObject);
    }

    public String getDescirption() {
        return descirption;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    @Override
    public void applyJson(JSONObject json) {
        // Key desc fills the description and key nt fills the reference code.
        PayRestResExtraData resExtraData = Json.fromJson(json.toString(), PayRestResExtraData.class);
        this.descirption = resExtraData.description;
        this.referenceCode = resExtraData.referenceCode;
    }

    public static class PayRestResExtraData implements IResponseExtraData {

        @SerializedName("nt")
        public String referenceCode;

        @SerializedName("desc")
        public String description;
    }
}
