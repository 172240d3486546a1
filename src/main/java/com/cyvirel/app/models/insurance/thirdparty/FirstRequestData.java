/*
 * Builds the first-step request of the third-party insurance purchase from the user's session.
 * generate copies car, usage, plate, owner and prior-policy details into the short-keyed fields,
 * formats dates as strings and marks the request as step 1. The server code comes from the first
 * response held by the shared PurchaseSessionManager, not from the session passed in.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;

import base.core.app.helper.insurance.session.PurchaseSessionManager;
import base.core.app.util.DataFormatter;

public final class FirstRequestData extends BaseRequestData {
    @SerializedName("is")
    public String creationDate;
    @SerializedName("ix")
    public String expireDate;
    @SerializedName("ip")
    public Integer usedCoupon;
    @SerializedName("ct")
    public Integer carType;
    @SerializedName("cu")
    public Integer usageType;
    @SerializedName("by")
    public String carProductionYear;
    @SerializedName("nay")
    public Integer noDamageYear;
    @SerializedName("cn")
    public String plateNo;
    @SerializedName("rn")
    public String nationalCode;
    @SerializedName("rb")
    public String birthDate;

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public BaseRequestData setInquiryNo(Integer inquiryNo) {
        return super.setInquiryNo(inquiryNo);
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    @Override
    public BaseRequestData setServerInternalCode(String serverInternalCode) {
        return super.setServerInternalCode(serverInternalCode);
    }

    public void setUsageType(Integer usageType) {
        this.usageType = usageType;
    }

    public void setUsedCoupon(Integer usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    /**
     * Returns null for a null session instead of throwing; each other field is left null when its
     * session value is missing.
     */
    public static FirstRequestData generate(PurchaseThirdPartyInsSession session) {
        if (session == null) {
            return null;
        }
        FirstRequestData firstRequestData = new FirstRequestData();
        // Step number 1; the second and payment requests set 2 and 3 on the same "st" key.
        firstRequestData.setInquiryNo(1);
        // Each date goes through DataFormatter.format with false as its second argument, only when
        // present, so missing dates stay out of the payload as null.
        if (session.getInsuranceExpire() != null) {
            firstRequestData.setExpireDate(DataFormatter.format(session.getInsuranceExpire(), false));
        }
        if (session.getInsuranceCreation() != null) {
            firstRequestData.setCreationDate(DataFormatter.format(session.getInsuranceCreation(), false));
        }

        // Only the coupon's numeric value is sent, not the coupon object.
        if (session.getUsedCoupon() != null) {
            firstRequestData.setUsedCoupon(session.getUsedCoupon().getValue());
        }
        firstRequestData.setCarType(session.getCarType());
        firstRequestData.setUsageType(session.getUsageType());
        firstRequestData.setUsageType(session.getUsageType());
        // String concatenation turns the year into its text form, because the "by" field is a
        // String.
        firstRequestData.carProductionYear = session.getCarProductionYear() + "";
        firstRequestData.noDamageYear = session.getNoDamageYear();
        firstRequestData.setPlateNo(session.getPlateString());
        firstRequestData.setNationalCode(session.getNationalCode());
        if (session.getBirthDate() != null) {
            firstRequestData.setBirthDate(DataFormatter.format(session.getBirthDate(), false));
        }
        // When no first response exists yet, serverInternalCode stays null, and the request goes
        // out without an "ar" value.
        FirstResponseData firstResponseData = PurchaseSessionManager.getInstance().getFirstResponseData();
        if (firstResponseData != null) {
            firstRequestData.setServerInternalCode(firstResponseData.getServerInternalCode());
        }
        return firstRequestData;
    }
}
