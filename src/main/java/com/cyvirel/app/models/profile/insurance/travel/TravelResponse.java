/*
 * Payment response for travel insurance. applyJson re-parses the given JSON into
 * PaymentResponseExtraData and copies out the purchase code and description.
 * InquiryResponseExtraData describes the earlier inquiry reply instead: server data, tariffs and
 * person info, matching the types TravelRequest stores.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse;
import com.dorlerio.aspardproject.data.IResponseExtraData;

import java.util.List;

/**
 * Payment response. The extra data JSON handed to applyJson is read as PaymentResponseExtraData.
 */
public class TravelResponse extends AbsResponse {

    public String purchaseCode;
    public String description;

    public TravelResponse(ApiResponse responseObject) {
        super(responseObject);
    }

    public String getDescription() {
        return description;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    @Override
    public void applyJson(JSONObject json) {
        PaymentResponseExtraData paymentResponseExtraData = Json.fromJson(json.toString(), PaymentResponseExtraData.class);
        this.purchaseCode = paymentResponseExtraData.purchaseCode;
        this.description = paymentResponseExtraData.description;
    }

    static class PaymentResponseExtraData implements IResponseExtraData {

        @SerializedName("pic")
        public String purchaseCode;
        @SerializedName("des")
        public String description;

        public PaymentResponseExtraData() {
        }

    }

    /**
     * Carries the same tariff list and PersonInfo types that TravelRequest keeps in its tariffs
     * and personInfo fields.
     */
    public static class InquiryResponseExtraData implements IResponseExtraData {

        @SerializedName("sd")
        public String serverData;
        @SerializedName("tri")
        public List<Tariff> tariffs;
        @SerializedName("pni")
        public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo;
    }

}
