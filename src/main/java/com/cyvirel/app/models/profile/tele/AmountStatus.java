package com.cyvirel.app.models.profile.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Define an page is need to fetch amount from service
 */
public enum AmountStatus implements GsonSerialization{
    /**
     * Must to fetch amount
     */
    @SerializedName("1")
    FORCE("1"),
    /**
     * Can to fetch amount
     */
    @SerializedName("2")
    BY_USER("2"),
    /**
     * can not to have payable amount
     */
    @SerializedName("3")
    CAN_NOT_BE_PAID("3");

    /**
     * The wire value. It must match each constant's SerializedName so that Gson and toProtocol
     * agree.
     */
    private final String protocolVal;

    AmountStatus(String protocolVal) {
        this.protocolVal = protocolVal;
    }

    public String toProtocol() {
        return protocolVal;
    }

    /**
     * An unknown or null value falls back to BY_USER instead of failing.
     */
    public static AmountStatus fromProtocol (String protocol) {
        for (AmountStatus status : values()) {
            if (status.protocolVal.equals(protocol)) {
                return status;
            }
        }
        return AmountStatus.BY_USER;
    }
}
