package com.cyvirel.app.models.common;

import com.google.gson.annotations.SerializedName;

import di.module.SettingsStore;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.json.GsonSerialization;

/**
 * The argument handed (as JSON) to the payment evaluator script's getPaymentConfig: what is being
 * paid (operation code, amount, the server's data for the script), whether the user's credit is
 * active, and, once a card is chosen, its bank.
 */
public class JsParam implements GsonSerialization {
    @SerializedName("opCode")
    public Integer opCode;
    @SerializedName("amount")
    public Long amount;
    @SerializedName("serverData")
    public String serverData;
    @SerializedName("isApsanCreditActive")
    public boolean apsanCreditActive;
    @SerializedName("bankId")
    public long bankId;
    @SerializedName("bankName")
    public String bankName;

    public static JsParam from(AbsRequest request, SettingsStore preferences) {
        JsParam param = new JsParam();
        if (request != null) {
            param.opCode = request.getOpcode() != null ? request.getOpcode().getCode() : null;
            param.amount = request.getAmount();
            param.serverData = request.getJsServerData();
        }
        param.apsanCreditActive = preferences != null && preferences.getBoolean("isApsanCreditActive", false);
        return param;
    }

    public static JsParam create(AbsRequest request, SettingsStore preferences) {
        return from(request, preferences);
    }
}
