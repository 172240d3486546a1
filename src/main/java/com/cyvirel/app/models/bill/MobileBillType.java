package com.cyvirel.app.models.bill;

import app.resources3.StringResourceIds;

/**
 * Which amount of a mobile bill is paid. The type id is what the server and deep links ("btyp")
 * send: 0 a manual amount, 1 the mid-term amount, 2 the end-term amount, 3 the user picks one of
 * the two. Only mid-term and end-term have a title.
 */
public enum MobileBillType {
    MANUAL_AMOUNT(0, 0),
    MID_TERM(1, StringResourceIds.mid_term),
    END_TERM(2, StringResourceIds.end_term),
    USER_PREFER(3, 0);

    private final int typeId;
    private final int titleResourceId;

    MobileBillType(int typeId, int titleResourceId) {
        this.typeId = typeId;
        this.titleResourceId = titleResourceId;
    }

    /**
     * Unknown ids fall back to MANUAL_AMOUNT.
     */
    public static MobileBillType getInstance(int typeId) {
        for (MobileBillType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        return MANUAL_AMOUNT;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
