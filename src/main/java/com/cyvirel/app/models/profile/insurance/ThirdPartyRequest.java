/*
 * Holds what is needed to pay for and later report a third-party insurance purchase: coverage
 * plan, plate, delivery city, address, postal code and receiver, brief and full info texts, and
 * the payment JSON. fromSession copies these out of a PurchaseThirdPartyInsSession and the global
 * AppSession. ThirdPartyReport reads them to build its texts. toExtraData sends only the payment
 * JSON and the server data.
 */
package com.cyvirel.app.models.profile.insurance;

import common.lib.base.util.helper.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.common.City;
import com.cyvirel.app.models.insurance.thirdparty.PaymentRequestData;
import com.cyvirel.app.models.insurance.thirdparty.PurchaseThirdPartyInsSession;
import com.cyvirel.app.models.insurance.thirdparty.ThirdPartyCoveragePlan;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyPerson;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

import main.app.core.session.data.holder.AppSession;

/**
 * Insurance ThirdParty request model
 *
 */
public final class ThirdPartyRequest extends AbsRequest {
    /**
     * ThirdPartyReport reads the plan's casualties, financialLosses and damageSeat figures for its
     * coverage rows and its compact coverage line.
     */
    @SerializedName("plan")
    public ThirdPartyCoveragePlan plan;

    /**
     * Gson JSON of the PaymentRequestData generated from the session. It is the first slot of
     * toExtraData.
     */
    @SerializedName("json_request")
    public String jsonRequest;

    @SerializedName("receiver_name")
    public String receiverName;

    @SerializedName("delivery_city")
    public City deliveryCity;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("address")
    public String address;

    /**
     * The brief info texts feed the report's stored summary, while the full texts become its
     * description rows.
     */
    @SerializedName("person_brief_info")
    public String personBriefInfo;

    @SerializedName("person_info")
    public String personInfo;

    @SerializedName("insurance_brief_info")
    public String insuranceBriefInfo;

    @SerializedName("insurance_info")
    public String insuranceInfo;

    @SerializedName("car_brief_info")
    public String carBriefInfo;

    @SerializedName("car_info")
    public String carInfo;

    @SerializedName("plate")
    public Plate plate;

    /**
     * Fixes the operation code to third-party insurance payment and the label to the
     * third_party_insurance string.
     */
    public ThirdPartyRequest() {
        super(OpCode.THIRD_PARTY_INSURANCE_PAYMENT, R.string.third_party_insurance);
    }

    /**
     * Brief infos are copied only when not blank, so a blank value leaves the field null. The full
     * infos, plate, plan and delivery data are copied as they are.
     */
    public static ThirdPartyRequest fromSession(PurchaseThirdPartyInsSession session) {
        ThirdPartyRequest req = new ThirdPartyRequest();
        if (!ImageHelper.isBlank(session.getFirstResponseData().getCarBriefInfo())) {
            req.setCarBriefInfo(session.getFirstResponseData().getCarBriefInfo());
        }
        if (!ImageHelper.isBlank(session.getFirstResponseData().getLastInsuranceBriefInfo())) {
            req.setInsuranceBriefInfo(session.getFirstResponseData().getLastInsuranceBriefInfo());
        }
        if (!ImageHelper.isBlank(session.getFirstResponseData().getPersonBriefInfo())) {
            req.setPersonBriefInfo(session.getFirstResponseData().getPersonBriefInfo());
        }
        req.setCarInfo(session.getFirstResponseData().getCarInfo());
        req.setInsuranceInfo(session.getFirstResponseData().getLastInsuranceInfo());
        req.setPersonInfo(session.getFirstResponseData().getPersonInfo());
        req.setJsonRequest(ImageHelper.toJson(PaymentRequestData.generate(session)));
        req.setPlate(session.getPlate());
        req.setPlan(session.getCoveragePlan());
        req.setReceiverName(session.getReceiverName());
        req.setDeliveryCity(session.getDeliveryCity());
        req.setAddress(session.getAddress());
        req.setPostalCode(session.getPostalCode());

        if (session.getFirstResponseData() != null) {
            // The inquiry string is the first response's server internal code.
            req.setInquiryStr(session.getFirstResponseData().getServerInternalCode());
        }

        // The amount comes from the global AppSession purchase session, not from the session
        // argument, so that global session must already hold its second response data. For
        // example, a total price of 1250000 becomes "1250000".
        req.setAmount(AppSession.get().purchaseSession.getSecondResponseData().getTotalPrice() + "");
        req.setServerData(session.getLastServerData());
        // The person is kept as JSON in localExtraInfoStr, which getFrequentlyPerson parses back.
        req.setLocalExtraInfoStr(session.getFrequentlyPerson());

        return req;
    }

    public String getAddress() {
        return address;
    }

    public String getCarBriefInfo() {
        return carBriefInfo;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public City getDeliveryCity() {
        return deliveryCity;
    }

    public FrequentlyPerson getFrequentlyPerson() {
        return ImageHelper.fromJson(localExtraInfoStr, FrequentlyPerson.class);
    }

    public String getInsuranceBriefInfo() {
        return insuranceBriefInfo;
    }

    public String getInsuranceInfo() {
        return insuranceInfo;
    }

    public String getJsonRequest() {
        return jsonRequest;
    }

    public String getPersonBriefInfo() {
        return personBriefInfo;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public ThirdPartyCoveragePlan getPlan() {
        return plan;
    }

    public Plate getPlate() {
        return plate;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarBriefInfo(String carBriefInfo) {
        this.carBriefInfo = carBriefInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setDeliveryCity(City deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setInsuranceBriefInfo(String insuranceBriefInfo) {
        this.insuranceBriefInfo = insuranceBriefInfo;
    }

    public void setInsuranceInfo(String insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public void setJsonRequest(String jsonRequest) {
        this.jsonRequest = jsonRequest;
    }

    public void setLocalExtraInfoStr(FrequentlyPerson person) {
        this.localExtraInfoStr = ImageHelper.toJson(person);
    }

    public void setPersonBriefInfo(String personBriefInfo) {
        this.personBriefInfo = personBriefInfo;
    }

    public void setPersonInfo(String personInfo) {
        this.personInfo = personInfo;
    }

    public void setPlan(ThirdPartyCoveragePlan plan) {
        this.plan = plan;
    }

    public void setPlate(Plate plate) {
        this.plate = plate;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * Exactly two slots are sent, in order: the payment JSON, then the server data.
     */
    @Override
    public String[] toExtraData() {
        return new String[]{
                this.jsonRequest,
                getServerData()
        };
    }
}
