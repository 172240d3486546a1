/*
 * Defines the wallet charge request. It carries the phone number being charged, sends it with a
 * fixed wallet code as JSON extra data, and gives its type and title resource to the parent.
 */
package com.cyvirel.app.models.profile.wallet;

import com.cyvirel.app.models.profile.GeneralWebFinancialRequest;
import com.cyvirel.app.models.profile.tele.TeleRequest;

import app.resources3.StringResourceIds;

import ir.welvotra.android.core.network.api.ApiExtraData;

import api.request.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeWalletRequest extends GeneralWebFinancialRequest {

    public TeleRequest teleRequest = null;
    /**
     * Starts as "" so the report's isEmpty checks do not hit null, but the setter accepts any
     * value.
     */
    public String chargedNumber = "";

    public ChargeWalletRequest() {
        super(RequestType.ChargeWallet.INSTANCE, StringResourceIds.ap_wallet_charge_business_title);
    }

    @Override
    public String[] getExtraKeys() {
        // Returns the parent's keys unchanged.
        String[] list = super.getExtraKeys();
        return list;
    }

    @Override
    public ApiExtraData createExtraData() {
        RequestExtraData extraData = new RequestExtraData();
        // The number is copied when the extra data is created, so later changes to chargedNumber
        // are not reflected in it.
        extraData.targetNumber = chargedNumber;
        return extraData;
    }

    public static class RequestExtraData extends ApiExtraData {

        // wallet request data
        public int walletCode = 5;
        public String targetNumber;

        @Override
        public JSONObject toJson() {
            JSONObject extraObject = super.toJson();
            try {
                // A JSONException is swallowed silently, so the returned object may lack these
                // keys.
                extraObject.put("wal", walletCode);
                extraObject.put("tnm", targetNumber);
            } catch (JSONException e) {

            }
            return extraObject;
        }

    }

    public TeleRequest getTeleRequest() {
        return teleRequest;
    }

    public String getChargedNumber() {
        return chargedNumber;
    }

    public void setTeleRequest(TeleRequest teleRequest) {
        this.teleRequest = teleRequest;
    }

    public void setChargedNumber(String chargedNumber) {
        this.chargedNumber = chargedNumber;
    }
}
