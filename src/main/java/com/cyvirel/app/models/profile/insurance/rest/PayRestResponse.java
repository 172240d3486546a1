package com.cyvirel.app.models.profile.insurance.rest;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

/**
 * Response whose extra JSON supplies a description and a reference code.
 */
public class PayRestResponse extends AbsResponse<PayRestResponse.PayRestResExtraData, IResponseErrorExtraData> {
    public String descirption;
    public String referenceCode;

    public PayRestResponse(ResponseObject responseObject) {
        super(responseObject, PayRestResExtraData.class);
    }

    public String getDescirption() {
        return descirption;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    @Override
    public void initByExtraJson(PayRestResExtraData resExtraData) {
        this.descirption = resExtraData.description;
        this.referenceCode = resExtraData.referenceCode;
    }

    public static class PayRestResExtraData implements IResponseExtraData {

        /**
         * Gson maps the key "nt" literally.
         */
        @SerializedName("nt")
        public String referenceCode;

        @SerializedName("desc")
        public String description;
    }
}
