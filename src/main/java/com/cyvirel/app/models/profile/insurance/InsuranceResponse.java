/*
 * Holds the purchase code and purchase details of an insurance purchase, filled in from positional
 * strings.
 */
package com.cyvirel.app.models.profile.insurance;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;

public class InsuranceResponse extends AbsResponse {
    @SerializedName("purchase_code")
    public String purchaseCode;
    @SerializedName("purchase_details")
    public String purchaseDetails;

    public InsuranceResponse(ApiResponse responseObject) {
        super(responseObject);
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public String getPurchaseDetails() {
        return purchaseDetails;
    }

    @Override
    public void applyStrings(String[] morePublicData) {
        // Slot 0 is the purchase code and slot 1 the details, so the array needs at least two
        // entries.
        this.purchaseCode = morePublicData[0];
        this.purchaseDetails = morePublicData[1];
    }
}
