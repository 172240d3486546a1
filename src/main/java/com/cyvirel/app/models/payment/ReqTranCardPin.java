package com.cyvirel.app.models.payment;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/**
 * Values are stored exactly as passed, with nothing checked, trimmed or formatted here.
 */
public class ReqTranCardPin implements GsonSerialization {

    /**
     * PIN
     */
    @SerializedName("pin")
    public String Pin;

    /**
     * CVV
     */
    @SerializedName("cvv")
    public String Cvv2;

    /**
     * Card expiration date
     */
    @SerializedName("expd")
    public String Expiration;

    /**
     * 1 if the expiration date should be saved, otherwise 0
     */
    @SerializedName("svexpd")
    public Long SaveExpiration;

    /**
     * Get an instance of {@link ReqTranCardPin}
     *
     * @param pin             card pin
     * @param cvv             card cvv
     * @param expiration      expiration date of card
     * @param saveExpirePoint save expiration date?
     * @return instance of {@link ReqTranCardPin}
     */
    public static ReqTranCardPin getInstance(String pin, String cvv, String expiration, boolean saveExpirePoint) {
        ReqTranCardPin reqTranCardPin = new ReqTranCardPin();
        reqTranCardPin.Pin = pin;
        reqTranCardPin.Cvv2 = cvv;
        reqTranCardPin.Expiration = expiration;
        // Only the save flag is converted, to 1 or 0; pin, cvv and expiration may be null.
        reqTranCardPin.SaveExpiration = saveExpirePoint ? 1L : 0L;
        return reqTranCardPin;
    }
}
