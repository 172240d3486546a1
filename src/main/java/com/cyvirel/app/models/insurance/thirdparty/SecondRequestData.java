package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;

import base.core.app.util.DataFormatter;

/**
 * Step-2 request carrying delivery details (city, receiver, address, postal code, phone) and the
 * chosen coverage, chained to step 1 through the server code.
 */
public final class SecondRequestData extends BaseRequestData {
    //dc,dn,da,dk,dt,nj
    @SerializedName("dc")
    public Integer cityCode;
    @SerializedName("dn")
    public String receiverName;
    @SerializedName("da")
    public String address;
    @SerializedName("dk")
    public String postalCode;
    @SerializedName("dt")
    public String phoneNo;
    @SerializedName("nj")
    public String maxCoverageAmount;

    @Override
    public BaseRequestData setInquiryNo(Integer inquiryNo) {
        return super.setInquiryNo(inquiryNo);
    }

    @Override
    public BaseRequestData setServerInternalCode(String serverInternalCode) {
        return super.setServerInternalCode(serverInternalCode);
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setMaxCoverageAmount(String maxCoverageAmount) {
        this.maxCoverageAmount = maxCoverageAmount;
    }

    /**
     * Precondition: session, its delivery city and its first response data must all be non-null,
     * because each is dereferenced without a check.
     */
    public static SecondRequestData generate(PurchaseThirdPartyInsSession session) {
        SecondRequestData secondRequestData = new SecondRequestData();
        //dc,dn,da,dk,dt,nj
        secondRequestData.setInquiryNo(2);
        secondRequestData.setReceiverName(session.getReceiverName());
        // The cast narrows the city id to int; ids outside the int range would wrap.
        secondRequestData.setCityCode((int) session.getDeliveryCity().getId());
        secondRequestData.setAddress(session.getAddress());
        secondRequestData.setPostalCode(session.getPostalCode());
        secondRequestData.setPhoneNo(session.getReceiverPhoneNo());
        // The coverage plan is sent as formatted text under "nj".
        secondRequestData.setMaxCoverageAmount(DataFormatter.format(session.getCoveragePlan()));
        // This code comes from the session's first response, while FirstRequestData reads it from
        // PurchaseSessionManager; both must hold the same reply for the chain to line up.
        secondRequestData.setServerInternalCode(session.getFirstResponseData().getServerInternalCode());
        return secondRequestData;
    }
}
