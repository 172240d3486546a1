/*
 * Card payment values mapped by Gson to short JSON keys and serialized with toJson; pin and cvv
 * can be replaced after construction.
 */
package com.cyvirel.app.models;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

public class CardPaymentModel implements GsonSerialization {

    @SerializedName("svexpd")
    private int svExpireDate;
    @SerializedName("pin")
    private String pin;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("expd")
    private String expiryDate;

    public CardPaymentModel(int svExpireDate, String pin, String cvv, String expiryDate) {
        this.svExpireDate = svExpireDate;
        this.pin = pin;
        this.cvv = cvv;
        this.expiryDate = expiryDate;
    }


    public String toJson() {
        return Json.toJson(this);
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Sets only the pin; svExpireDate stays 0 and cvv and expiryDate stay null.
     */
    public CardPaymentModel(String pin) {
        this.pin = pin;
    }
}
