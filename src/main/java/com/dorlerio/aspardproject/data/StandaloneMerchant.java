/*
 * Merchant record extended with English and local names and descriptions, read from JSON by the
 * serialized keys. fromJson parses through Json.fromJson, returns null when parsing yields null,
 * and otherwise replaces null values in the listed string fields with empty strings. The status
 * accessors read single characters of the inherited status codes: the status code's first
 * character decides isTypeTwo and its second gives the ID status. The payment status code supplies
 * the payment-ID and distributor-mobile statuses.
 */
package com.dorlerio.aspardproject.data;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.IdStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.cyvirel.app.models.tele.Merchant;

import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.core.json.Json;

public class StandaloneMerchant extends Merchant {
    @SerializedName("nmEn")
    public String nameEn;

    @SerializedName("dnEn")
    public String descriptionEn = "";

    @SerializedName("nmn")
    public String name = "";

    @SerializedName("dnn")
    public String description = "";

    public static StandaloneMerchant fromJson(String data) {
        StandaloneMerchant result = (StandaloneMerchant) Json.fromJson(data, StandaloneMerchant.class);
        if (result == null) {
            return null;
        }
        // Only these six fields are defaulted here; name and description keep whatever the parser
        // set.
        if (result.st == null) {
            result.st = "";
        }
        if (result.dn == null) {
            result.dn = "";
        }
        if (result.nameEn == null) {
            result.nameEn = "";
        }
        if (result.descriptionEn == null) {
            result.descriptionEn = "";
        }
        if (result.merchantName == null) {
            result.merchantName = "";
        }
        if (result.sto == null) {
            result.sto = "";
        }

        return result;
    }

    public IdStatus getIdStatus() {
        return IdStatus.fromProtocol(getStatusCode().charAt(1) + "");
    }

    public Cvv2Status getCvv2Status() {
        // The "" concatenation turns the CVV status code into the string form that fromProtocol
        // takes.
        return Cvv2Status.fromProtocol(getCvvStatusCode() + "");
    }

    public boolean isTypeTwo() {
        return getStatusCode().charAt(0) == '2';
    }

    public PaymentIdStatus getPaymentIdStatus() {
        // A payment code that is null or shorter than two characters means OPTIONAL for both
        // statuses. For "12", the payment ID status comes from "1".
        return getPaymentStatusCode() == null || getPaymentStatusCode().length() <= 1 ? PaymentIdStatus.OPTIONAL :
                PaymentIdStatus.fromProtocol(getPaymentStatusCode().charAt(0) + "");
    }

    public DistributorMobileStatus getDistributorMobileStatus() {
        // This is the second character of the payment code, so for "12" the distributor mobile
        // status comes from "2".
        return getPaymentStatusCode() == null || getPaymentStatusCode().length() <= 1 ? DistributorMobileStatus.OPTIONAL :
                DistributorMobileStatus.fromProtocol(getPaymentStatusCode().charAt(1) + "");
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Only the fields listed here are printed; name and description are left out.
        return "{" +
                "type=" + type +
                ", merchantCode=" + merchantCode +
                ", merchantName='" + merchantName + '\'' +
                ", cvvStatus=" + cvvStatus +
                ", st='" + st + '\'' +
                ", sto='" + sto + '\'' +
                ", dn='" + dn + '\'' +
                ", merchantNameEn='" + nameEn + '\'' +
                ", dnEn='" + descriptionEn + '\'' +
                '}';
    }
}
