/*
 * Holds a supplier's code, its fa and en names, and the statuses of its payment id and mobile
 * number. These are serialized under short keys. The display name is chosen from the app language
 * at each call. Both statuses start as OPTIONAL, and both names start as empty strings.
 */
package com.cyvirel.app.models;

import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import app.base.LanguageExtensionsKt;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.profile.tele.TeleRequest;

public final class Supplier implements GsonSerialization {

    @SerializedName(value = "cd")
    public String supplierCode;

    @SerializedName(value = "nmf")
    public String supplierName_fa = "";

    @SerializedName(value = "nme")
    public String supplierName_en = "";

    /**
     * OPTIONAL is the default whenever neither the constructor nor a setter supplies a value; the
     * same holds for mobileNumberStatus.
     */
    @SerializedName(value = "ps")
    public PaymentIdStatus paymentIdStatus = PaymentIdStatus.OPTIONAL;

    @SerializedName(value = "ms")
    public DistributorMobileStatus mobileNumberStatus = DistributorMobileStatus.OPTIONAL;

    public DistributorMobileStatus getMobileNumberStatus() {
        return mobileNumberStatus;
    }

    public PaymentIdStatus getPaymentIdStatus() {
        return paymentIdStatus;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Checks the language on every call rather than caching it. For example, a supplier with
     * supplierName_fa "a" and supplierName_en "b" returns "a" when the language manager reports
     * Persian and "b" otherwise.
     */
    public String getSupplierName() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? supplierName_fa : supplierName_en;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierName_en(String supplierName_en) {
        this.supplierName_en = supplierName_en;
    }

    /**
     * Sets only the fa name and leaves supplierName_en as an empty string. With a non-Persian
     * language, getSupplierName then returns "" unless setSupplierName_en is called.
     */
    public Supplier(String supplierCode, String supplierNameFa, PaymentIdStatus
            paymentIdStatus, DistributorMobileStatus mobileNumberStatus) {
        this.supplierCode = supplierCode;
        this.supplierName_fa = supplierNameFa;
        this.paymentIdStatus = paymentIdStatus;
        this.mobileNumberStatus = mobileNumberStatus;
    }

    /**
     * Return the raw name fields without the language choice made in getSupplierName.
     */
    private String getSupplierName_en() {
        return supplierName_en;
    }

    private String getSupplierName_fa() {
        return supplierName_fa;
    }

    /**
     * A no-arg constructor lets Gson build an instance with the field defaults above.
     */
    public Supplier() {
    }
}
