package com.cyvirel.app.models.profile.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Define required status for an id
 */
public enum IdStatus implements GsonSerialization{
    /**
     * Id is not needed
     */
    @SerializedName("1")
    NO_NEED("1"),

    /**
     * Id is optional to fill
     */
    @SerializedName("2")
    OPTIONAL("2"),

    /**
     * Id is required to fill before go to next step
     */
    @SerializedName("3")
    FORCE("3");

    private final String protocolVal;
    IdStatus(String protocolVal) {
        this.protocolVal = protocolVal;
    }

    /**
     * An unknown or null value falls back to OPTIONAL, the same default TeleRequest gives
     * inquiryIdStatus.
     */
    public static IdStatus fromProtocol(String protocol) {
        for (IdStatus value : values()) {
            if (value.protocolVal.equals(protocol))
                return value;
        }
        return OPTIONAL;
    }

    public String toProtocol() {
        return protocolVal;
    }
}
