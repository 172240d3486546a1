package com.cyvirel.app.models.profile.insurance;

import common.lib.base.util.helper.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

/**
 * Insurance ThirdParty insurance response model
 *
 */
public final class ThirdPartyResponse extends AbsResponse<IResponseExtraData, IResponseErrorExtraData> {
    @SerializedName("reference_code")
    public String referenceCode;
    @SerializedName("brief_info")
    public String briefFinalInfo;
    @SerializedName("fianl_info")
    public String finalInfo;

    public ThirdPartyResponse(ResponseObject responseObject) {
        super(responseObject, IResponseExtraData.class);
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
    public void initByExtraData(String[] morePublicData) {
        // Only index 0 is read. It is a JSON object whose keys nt, nk and nn map to the reference
        // code, brief info and final info through ResponseJsonPresent.
        ResponseJsonPresent responseObject = ImageHelper.fromJson(morePublicData[0], ResponseJsonPresent.class);
        this.briefFinalInfo = responseObject.briefFinalInfo;
        this.referenceCode = responseObject.referenceCode;
        this.finalInfo = responseObject.finalInfo;
    }

    /**
     * This is the shape of that JSON. The empty public constructor lets Gson create instances.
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
