package com.cyvirel.app.models.persistent;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Extra data stored (as JSON) with a payment started from a hybrid page: the name of the hybrid
 * page, which the receipt uses to pick the ads shown after the payment.
 */
public class WebPaymentAdditionalData implements GsonSerialization {
    @SerializedName("ads_name")
    private String adsName;

    public WebPaymentAdditionalData(String adsName) {
        this.adsName = adsName;
    }

    public String getAdsName() {
        return adsName;
    }
}
