/*
 * Request model for buying guild fire insurance: it carries the buyer's inquiry inputs and the
 * chosen guild, ownership and plan, and builds the extra JSON sent with the payment.
 * getInquiryExtraJson fills the identity fields, and createExtraData adds the purchase choices to
 * that same object. GuildInsuranceReport reads the values back through the getters for display.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.AbsInsuranceRequestExtraData;
import api.request.PaymentType;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.IRequestExtraData;
import ir.welvotra.android.core.network.api.ApiExtraData;

import dj.DateFormatter;

import java.util.Date;
import java.util.Locale;

public class GuildInsuranceRequest extends AbsRequest {

    @SerializedName("national_id")
    public String nationalId;
    /**
     * Stored as epoch milliseconds; setBirthDate converts from a Date.
     */
    @SerializedName("birth_date")
    public Long birthDate;
    @SerializedName("selected_ownership")
    public InsuranceOwnership ownership;
    @SerializedName("person_info")
    public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo;// person info
    @SerializedName("insurance_data")
    public GuildInsuranceData insuranceData;
    @SerializedName("string_code")
    public Long stringCode;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("selected_guild")
    public Guild selectedGuild;
    /**
     * The whole selected plan is stored under this key; createExtraData sends only its planId.
     */
    @SerializedName("plan_id")
    public GuildInsurancePlan selectedPlan;

    /**
     * Marks the request as an insurance payment with the guild fire sub opcode and uses the guild
     * insurance title resource.
     */
    public GuildInsuranceRequest(){
        super(RequestType.InsurancePayment.INSTANCE, R.string.title_purchase_guild_insurance);
        setSubOpcode(PaymentType.GuildFire.INSTANCE);
    }


    @Override
    public ApiExtraData createExtraData() {
        // The cast holds because getInquiryExtraJson always builds an ExtraJson. Starting from it
        // carries over the national id, string code and birth date before server data and the
        // purchase choices are added. Each choice is copied only when set, so a null plan, person,
        // guild or ownership leaves its field null.
        ExtraJson extraData = (ExtraJson) getInquiryExtraJson();
        extraData.serverData = this.getServerData();
        if (selectedPlan != null) {
            extraData.planId = selectedPlan.planId;
        }
        if (personInfo != null) {
            extraData.firstName = personInfo.firstName;
            extraData.lastName = personInfo.lastName;
        }
        extraData.postalCode = postalCode;
        if (selectedGuild != null) {
            extraData.guildId = selectedGuild.id;
        }
        if (ownership != null) {
            extraData.ownershipId = ownership.id;
        }
        return extraData;
    }

    public IRequestExtraData getInquiryExtraJson() {
    	ExtraJson json = new ExtraJson();
        json.stringCode = stringCode;
        json.nationalId = nationalId;
        // Birth date is sent only when set, formatted from its millisecond value.
        if (this.birthDate != null)
            json.birthDate = DateFormatter.format(new Date(this.birthDate), true);
        return json;
    }

    public String getNationalId() {
        return nationalId;
    }

    /**
     * Unboxes the stored value, so a birth date must have been set first; getDisplayBirthDate has
     * the same need.
     */
    public long getBirthDate() {
        return birthDate;
    }

    /**
     * Passes the current language's RTL flag to the formatter, while the inquiry JSON always
     * passes true.
     */
    public String getDisplayBirthDate(){
        return DateFormatter.format(new Date(birthDate), App.getLanguageManager().isRtl());
    }

    public InsuranceOwnership getOwnership() {
        return ownership;
    }


    public GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo getPersonInfo() {
        return personInfo;
    }

    public GuildInsuranceData getInsuranceData() {
        return insuranceData;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Guild getSelectedGuild() {
        return selectedGuild;
    }

    public GuildInsurancePlan getSelectedPlan() {
        return selectedPlan;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate.getTime();
    }

    public void setOwnership(InsuranceOwnership ownership) {
        this.ownership = ownership;
    }

    public void setPersonInfo(GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setInsuranceData(GuildInsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public void setStringCode(Long stringCode) {
        this.stringCode = stringCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSelectedGuild(Guild selectedGuild) {
        this.selectedGuild = selectedGuild;
    }

    public void setSelectedPlan(GuildInsurancePlan selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    /**
     * Returns an empty string when no person info is set; otherwise it gives the first and last
     * name separated by one space.
     */
    public String getFullName() {
        if(personInfo == null){
            return "";
        }
        return String.format(Locale.US, "%s %s", personInfo.firstName, personInfo.lastName);
    }

    /**
     * Purchase payload adding the postal code, ownership id and guild id under short keys. The
     * other fields createExtraData and getInquiryExtraJson fill are inherited from
     * AbsInsuranceRequestExtraData.
     */
    public static class ExtraJson extends AbsInsuranceRequestExtraData{
        @SerializedName("pc")
        public String postalCode;

        @SerializedName("oi")
        public Integer ownershipId;

        @SerializedName("gi")
        public Integer guildId;
    }

}
