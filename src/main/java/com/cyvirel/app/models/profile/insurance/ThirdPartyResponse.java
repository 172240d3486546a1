/*
 * Holds the reference code and the brief and full final info of a third-party insurance purchase.
 * These arrive packed as one JSON string in the first public-data slot and are unpacked through
 * the private ResponseJsonPresent class. ThirdPartyReport compares the reference code with the RRN
 * and shows the two info texts.
 */
package com.cyvirel.app.models.profile.insurance;

import ir.welvotra.android.core.json.Json;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;

/**
 * Insurance ThirdParty insurance response model
 *
 */
public final class ThirdPartyResponse extends AbsResponse {
    @SerializedName("reference_code")
    public String referenceCode;
    @SerializedName("brief_info")
    public String briefFinalInfo;
    @SerializedName("fianl_info")
    public String finalInfo;

    public ThirdPartyResponse(ApiResponse responseObject) {
        super(responseObject);
    }

    public String getBriefFinalInfo() {
        return briefFinalInfo;
    }

    public String getFinalInfo() {
        return finalInfo;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    @Override
    public void applyStrings(String[] morePublicData) {
        // Only slot 0 is read. It is parsed with ResponseJsonPresent's short keys and then copied
        // field by field, so a key missing from the JSON leaves its field null.
        ResponseJsonPresent responseObject = Json.fromJson(morePublicData[0], ResponseJsonPresent.class);
        this.briefFinalInfo = responseObject.briefFinalInfo;
        this.referenceCode = responseObject.referenceCode;
        this.finalInfo = responseObject.finalInfo;
    }

    /**
     * Maps the short JSON keys onto the response fields. The empty constructor lets Gson create
     * instances.
     */
    private static class ResponseJsonPresent implements GsonSerialization {
        @SerializedName("nt")
        public String referenceCode;

        @SerializedName("nk")
        public String briefFinalInfo;

        @SerializedName("nn")
        public String finalInfo;

        public ResponseJsonPresent() {
        }
    }
}
