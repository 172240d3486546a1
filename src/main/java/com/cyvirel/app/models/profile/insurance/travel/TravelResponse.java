package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

import java.util.List;

/**
 * Payment response. The base class is given PaymentResponseExtraData.class to deserialize the
 * extra data, which then reaches initByExtraJson.
 */
public class TravelResponse extends AbsResponse<TravelResponse.PaymentResponseExtraData, IResponseErrorExtraData> {

    public String purchaseCode;
    public String description;

    public TravelResponse(ResponseObject responseObject) {
        super(responseObject, PaymentResponseExtraData.class);
    }

    public String getDescription() {
        return description;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    @Override
    public void initByExtraJson(PaymentResponseExtraData paymentResponseExtraData) {
        this.purchaseCode = paymentResponseExtraData.purchaseCode;
        this.description = paymentResponseExtraData.description;
    }

    static class PaymentResponseExtraData implements IResponseExtraData {

        @SerializedName("pic")
        public String purchaseCode;
        @SerializedName("des")
        public String description;

        public PaymentResponseExtraData() {
        }

    }

    /**
     * Inquiry result: server data plus the tariff list and person info, in the same types
     * TravelRequest stores.
     */
    public static class InquiryResponseExtraData implements IResponseExtraData {

        @SerializedName("sd")
        public String serverData;
        @SerializedName("tri")
        public List<Tariff> tariffs;
        @SerializedName("pni")
        public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo;
    }

}
