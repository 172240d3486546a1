/*
 * Plain Gson-mapped merchant record: each field binds to a short JSON key, the getters expose the
 * numeric codes and status strings, and toString prints every field for logging.
 */
package com.cyvirel.app.models.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class Merchant implements GsonSerialization {

    @SerializedName("tp")
    public int type;
    @SerializedName("cd")
    public int merchantCode;
    @SerializedName("nm")
    public String merchantName;
    @SerializedName("cv")
    public int cvvStatus;
    @SerializedName("st")
    public String status;
    @SerializedName("sto")
    public String secondaryStatus;
    /**
     * Starts as an empty string, while every other string field starts null.
     */
    @SerializedName("dn")
    public String description = "";

    public int getCvvStatus() {
        return cvvStatus;
    }

    public int getMerchantCode() {
        return merchantCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSecondaryStatus() {
        return secondaryStatus;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Status, secondary status and description are labelled by their JSON keys (st, sto, dn)
        // rather than by field name.
        return "Merchant{" +
                "type=" + type +
                ", merchantCode=" + merchantCode +
                ", merchantName='" + merchantName + '\'' +
                ", cvvStatus=" + cvvStatus +
                ", st='" + status + '\'' +
                ", sto='" + secondaryStatus + '\'' +
                ", dn='" + description + '\'' +
                '}';
    }
}
