package com.cyvirel.app.models.profile.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Define status of payment id
 */
public enum PaymentIdStatus implements GsonSerialization{
    /**
     * Payment Id is not needed
     */
    @SerializedName("1")
    NO_NEED("1"),

    /**
     * Payment Id is optional to fill
     */
    @SerializedName("2")
    OPTIONAL("2"),

    /**
     * Payment Id is required to fill before go to next step
     */
    @SerializedName("3")
    FORCE("3");

    private final String protocolVal;
    PaymentIdStatus(String protocolVal) {
        this.protocolVal = protocolVal;
    }

    /**
     * An unknown or null value falls back to OPTIONAL, the same default TeleRequest gives
     * paymentIdStatus.
     */
    public static PaymentIdStatus fromProtocol(String protocol) {
        for (PaymentIdStatus value : values()) {
            if (value.protocolVal.equals(protocol))
                return value;
        }
        return OPTIONAL;
    }

    public String toProtocol() {
        return protocolVal;
    }

}
