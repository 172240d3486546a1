package com.cyvirel.app.models.profile.insurance;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

public class InsuranceResponse extends AbsResponse<IResponseExtraData, IResponseErrorExtraData> {
    @SerializedName("purchase_code")
    public String purchaseCode;
    @SerializedName("purchase_details")
    public String purchaseDetails;

    public InsuranceResponse(ResponseObject responseObject) {
        super(responseObject, IResponseExtraData.class);
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public String getPurchaseDetails() {
        return purchaseDetails;
    }

    /**
     * The array needs at least two entries: the purchase code at index 0 and the details at index
     * 1. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void initByExtraData(String[] morePublicData) {
        this.purchaseCode = morePublicData[0];
        this.purchaseDetails = morePublicData[1];
    }
}
