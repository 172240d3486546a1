/*
 * Merchant record with English and alternate name and description fields, plus a parsing factory
 * that blanks null strings so the getters can read them. The status strings are positional codes.
 * The first character of status is tested against '2' and its second character is decoded as an ID
 * status. The first character of the secondary status gives the payment-ID status and its second
 * gives the distributor-mobile status. Both secondary decodes fall back to OPTIONAL unless that
 * string has at least two characters.
 */
package com.cyvirel.app.models.tele;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.IdStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;

import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.core.json.Json;

/**
 * Merchant with additional data
 */

public class StandaloneMerchant extends Merchant {
    @SerializedName("nmEn")
    public String merchantNameEn;
    @SerializedName("dnEn")
    public String descriptionEn = "";
    @SerializedName("nmn")
    public String altName = "";
    @SerializedName("dnn")
    public String altDescription = "";

    /**
     * Returns null when parsing yields null. Otherwise it replaces null in status, description,
     * both names, English description and secondary status with "". The alternate name and
     * description are left as parsed.
     */
    public static StandaloneMerchant fromJson(String serverData) {
        StandaloneMerchant standaloneMerchant = (StandaloneMerchant) Json.fromJsonString(serverData, StandaloneMerchant.class);

        if (standaloneMerchant == null) return null;

        if (standaloneMerchant.status == null) {
            standaloneMerchant.status = "";
        }

        if (standaloneMerchant.description == null) {
            standaloneMerchant.description = "";
        }

        if (standaloneMerchant.merchantNameEn == null) {
            standaloneMerchant.merchantNameEn = "";
        }

        if (standaloneMerchant.descriptionEn == null) {
            standaloneMerchant.descriptionEn = "";
        }

        if (standaloneMerchant.merchantName == null) {
            standaloneMerchant.merchantName = "";
        }

        if (standaloneMerchant.secondaryStatus == null) {
            standaloneMerchant.secondaryStatus = "";
        }

        return standaloneMerchant;
    }

    /**
     * The int code is turned into its decimal string before lookup, e.g. 1 becomes "1".
     */
    public Cvv2Status getCvv2Status() {
        return Cvv2Status.fromProtocol(getCvvStatus() + "");
    }

    public DistributorMobileStatus getDistributorMobileStatus() {

        // Reads the second character, so "ab" decodes 'b'. A one-character or null value gives
        // OPTIONAL.
        if (getSecondaryStatus() != null &&
                getSecondaryStatus().length() > 1) {
            return DistributorMobileStatus.fromProtocol(getSecondaryStatus().charAt(1) + "");
        } else {
            return DistributorMobileStatus.OPTIONAL;
        }
    }

    public String getAltDescription() {
        return altDescription;
    }

    /**
     * Precondition: status needs at least two characters, because charAt(1) throws on a shorter
     * string, including the "" that fromJson substitutes for null.
     */
    public IdStatus getIdStatus() {
        return IdStatus.fromProtocol(getStatus().charAt(1) + "");
    }

    public String getAltName() {
        return altName;
    }

    /**
     * Uses the same two-character guard as the distributor status even though it reads index 0, so
     * "a" gives OPTIONAL.
     */
    public PaymentIdStatus getPaymentIdStatus() {

        if (getSecondaryStatus() != null &&
                getSecondaryStatus().length() > 1) {
            return PaymentIdStatus.fromProtocol(getSecondaryStatus().charAt(0) + "");
        } else {
            return PaymentIdStatus.OPTIONAL;
        }
    }

    /**
     * Precondition: status must be non-empty, since charAt(0) throws on "".
     */
    public boolean isStatusCodeTwo() {
        return getStatus().charAt(0) == '2';
    }

    @Override
    public String toString() {
        // Omits the alternate name and description and the class-name prefix that the parent's
        // toString prints.
        return "{" +
                "type=" + type +
                ", merchantCode=" + merchantCode +
                ", merchantName='" + merchantName + '\'' +
                ", cvvStatus=" + cvvStatus +
                ", st='" + status + '\'' +
                ", sto='" + secondaryStatus + '\'' +
                ", dn='" + description + '\'' +
                ", merchantNameEn='" + merchantNameEn + '\'' +
                ", dnEn='" + descriptionEn + '\'' +
                '}';
    }
}
