/*
 * Holds the result of a wallet charge: the remaining balance and an extra description. applyJson
 * decodes them from the success JSON through a small Gson type that uses short keys.
 */
package com.cyvirel.app.models.profile.wallet;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;

public class ChargeWalletResponse extends AbsResponse {

    /**
     * The serialized name here is not what applyJson reads, because it copies the value from the
     * "ra" key of ResponseExtraData.
     */
    @SerializedName("remained_amount")
    private long remainedAmount;

    @SerializedName("extra_description")
    private String extraDescription;

    public ChargeWalletResponse(ApiResponse response) {
        super(response);
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public long getRemainedAmount() {
        return remainedAmount;
    }

    public void setExtraDescription(String extraDescription) {
        this.extraDescription = extraDescription;
    }

    public void setRemainedAmount(long remainedAmount) {
        this.remainedAmount = remainedAmount;
    }

    @Override
    public void applyJson(JSONObject responseSuccess) {
        // A null JSON object or a failed parse leaves the fields at 0 and null. A missing "ra" key
        // gives 0, which the report treats as no balance.
        if(responseSuccess != null) {
            ResponseExtraData extra = (ResponseExtraData) Json.fromJsonString(responseSuccess.toString(), ResponseExtraData.class);
            if (extra != null) {
                setRemainedAmount(extra.remainedAmount);
                setExtraDescription(extra.extraDescription);
            }
        }
    }

    /**
     * Maps the short keys "ra" and "es" in the success JSON onto the two response fields.
     */
    public static class ResponseExtraData implements GsonSerialization {

        @SerializedName("ra")
        public long remainedAmount;

        @SerializedName("es")
        public String extraDescription;
    }

}
