/*
 * Request model for web-based financial operations that carries return-button texts in Persian and
 * English and a wait time, serialized to JSON under the SerializedName keys. fillBackTitles copies
 * these values from an untyped extra-data map. getBackTitle and getUnknownBackTitle then pick the
 * Persian or English text according to the app's current language.
 */
package com.cyvirel.app.models.profile;

import androidx.annotation.Nullable;

import app.di.PaymentApplication;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsRequest;

import java.util.Map;

import api.request.RequestType;

import app.base.LanguageExtensionsKt;

public class GeneralWebFinancialRequest extends AbsRequest {

    @Nullable
    @SerializedName("back_title_fa")
    private String backTitleFa;
    @Nullable
    @SerializedName("back_title_en")
    private String backTitleEn;
    @Nullable
    @SerializedName("back_wait_time")
    private Long backWaitTime;


    @Nullable
    @SerializedName("unknown_back_title_fa")
    private String unknownBackTitleFa;

    @Nullable
    @SerializedName("unknown_back_title_en")
    private String unknownBackTitleEn;


    /**
     * A title key that is absent or null leaves its field as it was, and each value that is
     * present is converted with toString. BackTime is parsed as a long: "15" gives 15, a missing
     * key gives 10, and non-numeric text throws NumberFormatException.
     */
    public void fillBackTitles(Map extraData) {
        if (extraData.get("BackTitleFa") != null) {
            backTitleFa = extraData.get("BackTitleFa").toString();
        }
        if (extraData.get("BackTitleEn") != null) {
            backTitleEn = extraData.get("BackTitleEn").toString();
        }

        if (extraData.get("BackTime") != null){
            backWaitTime = Long.parseLong(extraData.get("BackTime").toString());
        }else{
            backWaitTime  = 10L;
        }

        if (extraData.get("BackTime") != null){
            backWaitTime = Long.parseLong(extraData.get("BackTime").toString());
        }else{
            backWaitTime  = 10L;
        }

        if (extraData.get("UnknownBackTitleFa") != null) {
            unknownBackTitleFa = extraData.get("UnknownBackTitleFa").toString();
        }
        if (extraData.get("UnknownBackTitleEn") != null) {
            unknownBackTitleEn = extraData.get("UnknownBackTitleEn").toString();
        }
    }

    public GeneralWebFinancialRequest(RequestType instance, int requestTitle) {
        super(instance, requestTitle);
    }

    /**
     * Looks up the language manager through the application component on every call, so the result
     * follows the current language. Either text can be null if fillBackTitles never found it.
     */
    public String getBackTitle() {
        if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguageManager())) {
            return getBackTitleFa();
        }
        return getBackTitleEn();
    }

    public String getUnknownBackTitle() {
        if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguageManager())) {
            return getUnknownBackTitleFa();
        }
        return getUnknownBackTitleEn();
    }

    public String getBackTitleEn() {
        return backTitleEn;
    }

    public String getBackTitleFa() {
        return backTitleFa;
    }

    public Long getBackWaitTime() {
        return backWaitTime;
    }

    public String getUnknownBackTitleEn() {
        return unknownBackTitleEn;
    }

    public String getUnknownBackTitleFa() {
        return unknownBackTitleFa;
    }

}
