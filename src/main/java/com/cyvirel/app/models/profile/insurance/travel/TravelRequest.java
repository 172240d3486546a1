/*
 * Travel insurance request model that collects the buyer's inputs and inquiry results and turns
 * them into two JSON payloads: getInquiryJsonExtraData builds the inquiry body and createExtraData
 * builds the payment body. The constructor fixes the request type, title and payment sub-opcode.
 * setSelectedTariff also copies the tariff price into the base request amount. Both builders
 * convert birthDate into a Date, so it must be set first, and createExtraData also needs
 * gregBirthDate.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.AbsInsuranceRequestExtraData;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse;
import api.request.PaymentType;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.IRequestExtraData;
import ir.welvotra.android.core.network.api.ApiExtraData;

import app.text.StringUtils;
import dj.DateFormatter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelRequest extends AbsRequest {

    @SerializedName("tariffs")
    public List<Tariff> tariffs;
    @SerializedName("selected_tariff")
    public Tariff selectedTariff;
    @SerializedName("person_info")
    public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo;
    @SerializedName("national_id")
    public String nationalId;
    @SerializedName("visa_type")
    public TravelVisaType visaType;
    @SerializedName("duration")
    public TravelDuration duration;
    @SerializedName("country")
    public TravelCountry country;
    /**
     * Only the inquiry payload copies this value; createExtraData sends a fixed 15 in its place.
     */
    @SerializedName("string_code")
    public Long stringCode;
    /**
     * Milliseconds since the epoch, since it goes straight into new Date(long). The wire key is
     * spelled bith_dater, and renaming it would change the JSON.
     */
    @SerializedName("bith_dater")
    public Long birthDate;
    @SerializedName("greg_birth_date")
    public Long gregBirthDate;
    @SerializedName("passport_id")
    public String passportId;
    @SerializedName("last_name_en")
    public String lastNameEn;
    @SerializedName("first_name_en")
    public String firstNameEn;
    /**
     * Stored and returned here but never read by either payload builder.
     */
    @SerializedName("passport_regex")
    public String passportRegex;

    /**
     * Registers the request as an insurance payment with the travel insurance title, then narrows
     * it to the travel insurance payment type.
     */
    public TravelRequest() {
        super(RequestType.InsurancePayment.INSTANCE, R.string.title_travel_insurance);
        setSubOpcode(PaymentType.TravelInsurance.INSTANCE);
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public TravelCountry getCountry() {
        return country;
    }

    public TravelDuration getDuration() {
        return duration;
    }

    /**
     * Country and duration are optional, and their ids stay null when they are unset. birthDate is
     * unboxed for the Date, so a null birthDate throws NullPointerException.
     */
    public InquiryRequestExtraData getInquiryJsonExtraData() {
        InquiryRequestExtraData inquiryRequestExtraData = new InquiryRequestExtraData();
        inquiryRequestExtraData.stringCode = stringCode;
        inquiryRequestExtraData.nationalId = nationalId;
        // The flag passed here is true, while gregBirthDate is formatted with false in
        // createExtraData.
        inquiryRequestExtraData.birthDate = DateFormatter.format(new Date(birthDate), true);
        if (country != null) {
            inquiryRequestExtraData.countryId = country.getCountryId();
        }
        if (duration != null) {
            inquiryRequestExtraData.travelDurationId = duration.getDurationId();
        }
        return inquiryRequestExtraData;
    }

    /**
     * Returns "" when no person info has been set. Otherwise it returns "first last"; a null name
     * part is printed as "null" by String.format.
     */
    public String getFullName() {
        return personInfo == null ? "" : String.format(Locale.US, "%s %s", personInfo.firstName, personInfo.lastName);
    }

    public Long getGregBirthDate() {
        return gregBirthDate;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPassportId() {
        return passportId;
    }

    public String getPassportRegex() {
        return passportRegex;
    }

    public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo getPersonInfo() {
        return personInfo;
    }

    public Tariff getSelectedTariff() {
        return selectedTariff;
    }

    public List<Tariff> getTariffs() {
        return tariffs;
    }

    public TravelVisaType getVisaType() {
        return visaType;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public void setCountry(TravelCountry country) {
        this.country = country;
    }

    public void setDuration(TravelDuration duration) {
        this.duration = duration;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public void setGregBirthDate(Long gregBirthDate) {
        this.gregBirthDate = gregBirthDate;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setPassportRegex(String passportRegex) {
        this.passportRegex = passportRegex;
    }

    public void setPersonInfo(GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    /**
     * The field is assigned before the amount is read, so a null tariff leaves the field null and
     * then throws. The amount becomes whatever parseLongOrNull returns for the tariff's amount
     * string.
     */
    public void setSelectedTariff(Tariff selectedTariff) {
        this.selectedTariff = selectedTariff;
        setAmount(StringUtils.parseLongOrNull(selectedTariff.getAmount()));
    }

    public void setStringCode(Long stringCode) {
        this.stringCode = stringCode;
    }

    public void setTariffs(List<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public void setVisaType(TravelVisaType visaType) {
        this.visaType = visaType;
    }

    @Override
    public ApiExtraData createExtraData() {
        RequestExtraData requestExtraData = new RequestExtraData();
        // Fixed for every payment, regardless of the stringCode field used by the inquiry.
        requestExtraData.stringCode = 15L;
        requestExtraData.serverData = getServerData();
        requestExtraData.nationalId = getNationalId();
        requestExtraData.birthDate = DateFormatter.format(new Date(birthDate), true);
        if (getPersonInfo() != null) {
            requestExtraData.firstName = getPersonInfo().firstName;
            requestExtraData.lastName = getPersonInfo().lastName;
        }
        if (visaType != null) {
            requestExtraData.visaTypeId = visaType.getVisaTypeId();
        }
        if (country != null) {
            requestExtraData.countryId = country.getCountryId();
        }
        if (selectedTariff != null) {
            requestExtraData.tariffId = selectedTariff.getTariffId();
        }
        requestExtraData.passportId = passportId;
        // Formatted with flag false, unlike the birth date at the top, so the two date strings can
        // differ in form for the same instant.
        requestExtraData.gregBirthDate = DateFormatter.format(new Date(gregBirthDate), false);
        requestExtraData.firstNameEn = firstNameEn;
        requestExtraData.lastNameEn = lastNameEn;
        return requestExtraData;
    }

    /**
     * Inquiry body sent with short JSON keys; fields that are never set are left null.
     */
    public static class InquiryRequestExtraData implements IRequestExtraData {

        @SerializedName("sc")
        public Long stringCode;
        @SerializedName("nid")
        public String nationalId;
        @SerializedName("bd")
        public String birthDate;
        @SerializedName("coi")
        public Long countryId;
        @SerializedName("tdi")
        public Long travelDurationId;

    }

    /**
     * Payment body that extends the shared insurance fields, filled in by createExtraData, with
     * passport, visa, country, English-name and tariff data.
     */
    private static class RequestExtraData extends AbsInsuranceRequestExtraData {

        @SerializedName("bdg")
        public String gregBirthDate;
        @SerializedName("pad")
        public String passportId;
        @SerializedName("vti")
        public Long visaTypeId;
        /**
         * Uses the same coi key as the inquiry body, so the server sees one country id key in both
         * steps.
         */
        @SerializedName("coi")
        public Long countryId;
        @SerializedName("lne")
        public String lastNameEn;
        @SerializedName("fne")
        public String firstNameEn;
        /**
         * The wire key is spelled traiffId; renaming it changes the JSON sent.
         */
        @SerializedName("traiffId")
        public Long tariffId;

    }

}
