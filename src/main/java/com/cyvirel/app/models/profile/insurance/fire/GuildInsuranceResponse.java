/*
 * Response for the guild fire insurance purchase, keeping a purchase code and description read
 * from the response JSON. It also declares the nested model of the inquiry reply, whose PersonInfo
 * type GuildInsuranceRequest stores.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class GuildInsuranceResponse
        extends AbsResponse {

    public String purchaseCode;
    public String description;

    public GuildInsuranceResponse(ApiResponse response) {
        super(response);
    }

    @Override
    public void applyJson(JSONObject json) {
        // Gson re-reads the whole JSON object into the nested extra-data class, and only its pic
        // and des values are kept.
        GuildInsuranceResponseExtraData extraJson = Json.fromJson(json.toString(), GuildInsuranceResponseExtraData.class);
        purchaseCode = extraJson.purchaseCode;
        description = extraJson.description;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    /**
     * Purchase details and description are the same des value; the report shows it as details.
     */
    public String getPurchaseDetails() {
        return description;
    }

    public String getDescription() {
        return description;
    }

    static class GuildInsuranceResponseExtraData implements IResponseExtraData {
        @SerializedName("pic")
        public String purchaseCode;

        @SerializedName("des")
        public String description;

        public GuildInsuranceResponseExtraData() {}
    }

    /**
     * Inquiry reply carrying the person's names and description plus server data.
     */
    public static class FireInsuranceInquiryResponseExtraData implements IResponseExtraData {
        public static class PersonInfo {
            @SerializedName("fn")
            public String firstName;
            @SerializedName("ln")
            public String lastName;
            @SerializedName("des")
            public String description;
        }

        @SerializedName("pni")
        public PersonInfo personInfo;
        @SerializedName("sd")
        public String serverData;
    }
}
