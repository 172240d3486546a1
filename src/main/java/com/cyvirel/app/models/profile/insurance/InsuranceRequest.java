/*
 * Carries the data of an insurance purchase: national id, birth day, postal code, the chosen
 * insurance and plan ids and names, and display texts for coverage and person. It is bound to the
 * insurance payment request type. It keeps a FrequentlyPerson as JSON in the local extra text, and
 * packs its payment fields into the positional string array returned by getExtraKeys.
 * InsuranceReport reads the names and info texts from here to build its receipt.
 */
package com.cyvirel.app.models.profile.insurance;

import ir.welvotra.android.core.json.Json;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Insurance request
 *
 */
public class InsuranceRequest extends AbsRequest {
    @SerializedName("national_id")
    public String nationalId;
    @SerializedName("birth_day")
    public String birthDay;
    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("insurance_plan_id")
    public String insurancePlanId;
    @SerializedName("insurance_string_id")
    public String insuranceStringId;
    @SerializedName("insurance_plan_name")
    public String insurancePlanName;
    @SerializedName("insurance_name")
    public String insuranceName;
    @SerializedName("coverage_info")
    public String coverageInfo;
    @SerializedName("person_info")
    public String personInfo;

    /**
     * Fixes the request type to InsurancePayment and the label to the purchase_insurance string,
     * so every instance is handled as an insurance payment.
     */
    public InsuranceRequest() {
        super(RequestType.InsurancePayment.INSTANCE, R.string.purchase_insurance);
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCoverageInfo() {
        return coverageInfo;
    }

    /**
     * Parses the person that setLocalExtraInfoStr stored as JSON in the local extra text.
     */
    public FrequentlyPerson getFrequentlyPerson() {
        return Json.fromJson(getLocalExt(), FrequentlyPerson.class);
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsurancePlanId() {
        return insurancePlanId;
    }

    public String getInsurancePlanName() {
        return insurancePlanName;
    }

    public String getInsuranceStringId() {
        return insuranceStringId;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCoverageInfo(String coverageInfo) {
        this.coverageInfo = coverageInfo;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setInsurancePlanId(String insurancePlanId) {
        this.insurancePlanId = insurancePlanId;
    }

    public void setInsurancePlanName(String insurancePlanName) {
        this.insurancePlanName = insurancePlanName;
    }

    public void setInsuranceStringId(String insuranceStringId) {
        this.insuranceStringId = insuranceStringId;
    }

    /**
     * Stores the person as JSON in the local extra text. getFrequentlyPerson parses the same text
     * back, so the two must use the same class.
     */
    public void setLocalExtraInfoStr(FrequentlyPerson person) {
        setLocalExt(Json.toJson(person));
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPersonInfo(String personInfo) {
        this.personInfo = personInfo;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public String[] getExtraKeys() {
        // The national id goes under "id" and the birth day under "bd", bundled into one JSON
        // object string for the last array slot.
        Map<String, String> extraSection = new HashMap<String, String>();
        extraSection.put("id", nationalId);
        extraSection.put("bd", birthDay);

        // "pc" is added only when a postal code is set. With no postal code, the object has just
        // the "id" and "bd" keys.
        if (this.postalCode != null) {
            extraSection.put("pc", postalCode);
        }

        // The order of slots is fixed: insurance string id, plan id, server data, then the JSON
        // bundle. Reordering them changes what each position carries.
        return new String[]{
                this.insuranceStringId,
                insurancePlanId,
                getServerData(),
                new JSONObject(extraSection).toString()
        };
    }
}
