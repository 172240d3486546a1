/*
 * Models a mobile package offer that is read from JSON with short keys and turns its raw fields
 * into display text. The localized getters choose the Persian or English field from the app
 * language manager each time they are called, so results follow the current language rather than
 * the language active at parsing. getPackageType classifies the offer from its volume, call and
 * SMS labels, and getDisplayTitle builds a title from that class. supportsSim, matchesSimId and
 * supportsType let callers filter lists of offers by SIM and by type.
 */
package com.cyvirel.app.models._3g;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.List;
import java.util.Locale;

import com.cyvirel.app.App;

import resources.StringIds;

import app.base.LanguageExtensionsKt;


public class Package3gProduct implements GsonSerialization {

    @SerializedName("dse")
    private String descriptionEn;
    @SerializedName("dsf")
    private String descriptionFa;
    @SerializedName("cd")
    private String code;
    @SerializedName("te")
    private String tariffEn;
    @SerializedName("tf")
    private String tariffFa;
    @SerializedName("cte")
    private String callLabelEn;
    @SerializedName("ctf")
    private String callLabelFa;
    @SerializedName("smstf")
    private String smsLabelFa;
    @SerializedName("smste")
    private String smsLabelEn;
    @SerializedName("vol")
    private String volume;
    @SerializedName("vlt")
    private String volumeUnit;
    @SerializedName("am")
    private String amount;
    /**
     * Holds a single SIM id, which findSimName and matchesSimId use; supportsSim instead checks
     * the separate simIds array below.
     */
    @SerializedName("du")
    private int simId;
    @SerializedName("sim")
    private int[] simIds;
    @SerializedName("tp")
    private int[] types;

    /**
     * Searches the given list for the entry whose id equals simId and returns its Persian or
     * English name. A null list, null entries or no match all give an empty string, not null.
     */
    public String findSimName(List<SimType> simTypes) {
        if (simTypes != null) {
            for (SimType type : simTypes) {
                if (type != null && type.getId() == this.simId) {
                    return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? type.getNameFa() : type.getNameEn();
                }
            }
        }

        return "";
    }

    /**
     * Get the volume unit to customer. e.g. M: Megabyte
     *
     * @param context a context to fetch string
     * @return a valid unit label
     */
    public final String getVolumeUnitLabel(Context context) {
        if (!TextUtils.isEmpty(volumeUnit)) {
            // Unit codes are matched without regard to case, so "m" and "M" both give the megabyte
            // label; any other code falls through to an empty string.
            switch (volumeUnit.toUpperCase()) {
                case "M":
                    return context.getString(StringIds.text_mega_byte);
                case "K":
                    return context.getString(StringIds.text_kilo_byte);
                case "G":
                    return context.getString(StringIds.text_gige_byte);
            }
        }
        return "";
    }

    /**
     * Get the volume unit to customer. e.g. M: Megabyte
     *
     * @param context a context to fetch string
     * @return a valid volume short unit label
     */
    public final String getVolumeUnitShortLabel(Context context) {
        if (!TextUtils.isEmpty(this.volumeUnit)) {
            switch (this.volumeUnit.toUpperCase()) {
                case "M":
                    return context.getString(StringIds.text_mega_byte_short);
                case "K":
                    return context.getString(StringIds.text_kilo_byte_short);
                case "G":
                    return context.getString(StringIds.text_gige_byte_short);
            }
        }
        return "";
    }


    public PackageType getPackageType()
    {
        // The checks run in priority order, so any volume other than empty or "0" makes the offer
        // INTERNET even when call or SMS labels are also set. For example, volume "0" with call
        // label "100" and an empty SMS label fails the first two checks and gives CALL.
        if(!TextUtils.isEmpty(this.volume) && !"0".equals(this.volume))
        {
            return PackageType.INTERNET;
        }
        if(!TextUtils.isEmpty(this.getCallLabel()) && !TextUtils.isEmpty(getSmsLabel())){
            return PackageType.COMBO;
        }
        if(!TextUtils.isEmpty(this.getCallLabel())){
            return PackageType.CALL;
        }
        // SMS is the fallback, so an offer with no volume, call or SMS text is still reported as
        // SMS.
        return PackageType.SMS;
    }

    public String getDisplayTitle(Context context)
    {
        switch (getPackageType())
        {
            case COMBO:
                return context.getString(StringIds.lbl_3gpackage_combo);
            case CALL:
                return String.format(Locale.US, context.getString(StringIds.lbl_3gpackage_call), this.getCallLabel());
            case SMS:
                // For SMS the localized SMS label itself is the title, so this can return null
                // when that label's field is null.
                return getSmsLabel();
            case INTERNET:
                // INTERNET joins the volume and the full unit name, so volume "500" with unit "M"
                // gives "500 " followed by the megabyte label. An unknown unit leaves only a
                // trailing space after the number.
                String unitLabel = getVolumeUnitLabel(context);
                if(!TextUtils.isEmpty(this.getVolume()))
                    return this.getVolume() + " " + unitLabel;
        }
        return "";
    }

    /**
     * Get the internet volume with its short unit label.
     */
    public String getVolumeText(Context context) {
        // Uses the short unit label. An empty or null volume gives an empty string even when a
        // unit is set.
        String unitLabel = getVolumeUnitShortLabel(context);
        if (!TextUtils.isEmpty(this.getVolume()))
            return this.getVolume() + " " + unitLabel;
        else return "";
    }


    public boolean supportsSim(int simId) {
        if (simIds != null) {
            for (int simId1 : simIds) {
                if (simId == simId1)
                    return true;
            }
        }
        return false;
    }

    public boolean matchesSimId(int operatorId) {
        // An operatorId of 0 acts as a wildcard that matches every offer.
        return operatorId == 0 || this.simId == operatorId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCallLabel() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? callLabelFa : callLabelEn;
    }

    public String getDescription() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? descriptionFa : descriptionEn;
    }

    public String getCode() {
        return code;
    }

    public String getSmsLabel() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? smsLabelFa : smsLabelEn;
    }

    public String getTariff() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? tariffFa : tariffEn;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Type 0 accepts every offer, and because it is checked before the null test, this holds even
     * when types is absent.
     */
    public boolean supportsType(int type) {
        if(type == 0)
            return true;
        if (this.types == null)
            return false;
        for (int t: this.types){
            if(t == type){
                return true;
            }
        }
        return false;
    }


    public enum PackageType
    {
        CALL,
        SMS,
        INTERNET,
        COMBO
    }
}
