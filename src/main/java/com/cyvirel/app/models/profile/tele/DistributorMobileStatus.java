package com.cyvirel.app.models.profile.tele;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Define status of distributor mobile status
 */
public enum DistributorMobileStatus implements GsonSerialization{
    /**
     * Distributor Mobile is not needed
     */
    @SerializedName("1")
    NO_NEED("1"),

    /**
     * Distributor Mobile is optional to fill
     */
    @SerializedName("2")
    OPTIONAL("2"),

    /**
     * Distributor Mobile is required to fill before go to next step
     */
    @SerializedName("3")
    FORCE("3");

    /**
     * The wire value. It is kept equal to each SerializedName so that Gson and toProtocol agree.
     */
    private final String protocolVal;
    DistributorMobileStatus(String protocolVal) {
        this.protocolVal = protocolVal;
    }

    /**
     * An unknown or null value falls back to OPTIONAL, the same default TeleRequest gives this
     * field.
     */
    public static DistributorMobileStatus fromProtocol(String protocol) {
        for (DistributorMobileStatus status : DistributorMobileStatus.values()) {
            if (status.toProtocol().equals(protocol))
                return status;
        }
        return DistributorMobileStatus.OPTIONAL;
    }

    public String toProtocol() {
        return protocolVal;
    }
}
