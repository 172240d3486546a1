package com.cyvirel.app.models.common;

import app.resources3.StringResourceIds;

/**
 * Kind of mobile top-up. The codes are the ones deep links and notifications carry ("cht"):
 * -1 PIN, 1 DIRECT, 2 WONDERFUL.
 */
public enum MobileChargeType {
    PIN(-1, StringResourceIds.ap_sim_charge_pin_charge),
    DIRECT(1, StringResourceIds.ap_sim_charge_direct_charge),
    WONDERFUL(2, StringResourceIds.ap_sim_charge_strange_charge);

    private final int code;
    private final int nameResId;

    MobileChargeType(int code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }

    /**
     * Unknown codes fall back to DIRECT.
     */
    public static MobileChargeType getInstance(int code) {
        for (MobileChargeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return DIRECT;
    }

    public int getCode() {
        return code;
    }

    public int getNameResId() {
        return nameResId;
    }
}
