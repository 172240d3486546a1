/*
 * Builds an obneto response from the host response by reading two JSON payloads after the base
 * constructor. The failure JSON goes through applyHostData, which sets the page description from
 * "cmsg". The error JSON then goes through applyJson, which sets the company id from "mcc" and the
 * name from "mcn". Each step returns early on null input and parses through its own
 * GsonSerialization holder class.
 */
package com.cyvirel.app.models.profile.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import api.request.ApiResponse;

import org.json.JSONObject;

/**
 * Obneto response. It adds the company id and name from the error JSON and a page description
 * from the failure JSON.
 */
public class TeleResponse extends AbsResponse {

    /**
     * Company id and name start as "" and are replaced only by non-null parsed values.
     */
    @SerializedName("merchantCompanyId")
    private String merchantCompanyId = "";

    @SerializedName("merchantCompanyName")
    private String merchantCompanyName = "";

    /**
     * Stays null unless applyHostData parses the failure JSON.
     */
    @SerializedName("pageDescription")
    private String pageDescription = null;

    public TeleResponse(ApiResponse hostResponse) {
        super(hostResponse);

        // The two steps write separate fields, so their order does not change the result.
        if (hostResponse != null && hostResponse.getFailureJson() != null) {
            applyHostData(hostResponse.getFailureJson());
        }
        if (hostResponse != null)
            applyJson(hostResponse.getErrorJson());
    }

    public String getMerchantCompanyId() {
        return merchantCompanyId;
    }

    public String getMerchantCompanyName() {
        return merchantCompanyName;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    @Override
    public void applyHostData(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        TeleResponseErrorExtraData data = (TeleResponseErrorExtraData) Json.fromJsonString(jsonObject.toString(), TeleResponseErrorExtraData.class);
        if (data != null) {

            // Replaced even when "cmsg" is absent, in which case the page description becomes
            // null.
            pageDescription = data.errorMessage;

        }
    }

    /**
     * @see AbsResponse#applyJson(JSONObject)
     */
    @Override
    public void applyJson(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        TeleResponseExtraData byHostJsonData = (TeleResponseExtraData) Json.fromJsonString(jsonObject.toString(), TeleResponseExtraData.class);
        if (byHostJsonData != null) {

            if (byHostJsonData.merchantCompanyId != null) {
                this.merchantCompanyId = byHostJsonData.merchantCompanyId;
            }

            // A missing "mcn" key leaves the current name in place.
            if (TeleResponseExtraData.getMerchantCompanyName(byHostJsonData) != null) {
                this.merchantCompanyName = TeleResponseExtraData.getMerchantCompanyName(byHostJsonData);
            }

        }
    }

    public static class TeleResponseExtraData implements GsonSerialization {
        @SerializedName("mcc")
        public String merchantCompanyId;

        @SerializedName("mcn")
        private String merchantCompanyName;

        /**
         * Static accessor because the parsed name field is private.
         */
        public static String getMerchantCompanyName(TeleResponseExtraData data) {
            return data.merchantCompanyName;
        }
    }

    public static class TeleResponseErrorExtraData implements GsonSerialization {

        @SerializedName("cmsg")
        public String errorMessage;

    }
}
