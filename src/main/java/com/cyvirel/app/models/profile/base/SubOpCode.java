/*
 * Maps sub-operation codes to constants that Gson reads and writes as the code's decimal string,
 * and looks an int code back up to its constant.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

public enum SubOpCode implements GsonSerialization {

    @SerializedName("0")
    NONE(0),
    @SerializedName("1")
    WEB_PAYMENT(1),
    @SerializedName("2")
    GUILD_FIRE(2),
    @SerializedName("3")
    TRAVEL_INSURANCE(3),
    @SerializedName("4")
    WEB_PAYMENT_BILL(4),
    @SerializedName("5")
    TELE_PAYMENT(5),
    @SerializedName("6")
    WEB_PURCHASE_ADSL(6),
    @SerializedName("7")
    SP_PREPAID(7);

    public final int mCode;

    SubOpCode(int code) {
        mCode = code;
    }

    /**
     * Scans values() in declaration order and falls back to NONE for any unmatched code, so
     * getInstance(42) returns NONE rather than null or an exception.
     */
    public static SubOpCode getInstance(int code) {
        SubOpCode[] reservationStatuses = SubOpCode.values();
        for (SubOpCode reservationStatus : reservationStatuses) {
            if (reservationStatus.getCode() == code) {
                return reservationStatus;
            }
        }
        return NONE;
    }

    public int getCode() {
        return mCode;
    }
}
