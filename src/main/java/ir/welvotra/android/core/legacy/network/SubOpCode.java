/*
 * Enumerates sub-operation codes, each serialized by Gson as its number in string form, with a
 * lookup from a raw int and a test for web-type codes.
 */
package ir.welvotra.android.core.legacy.network;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public enum SubOpCode implements GsonSerialization {
    @SerializedName("0")
    NONE(0),
    @SerializedName("1")
    WEB_PAYMENT(1),
    @SerializedName("4")
    WEB_PAYMENT_BILL(4),
    @SerializedName("5")
    TELE_PAYMENT(5),
    @SerializedName("6")
    WEB_PURCHASE_ADSL(6),
    @SerializedName("7")
    SP_PREPAID(7),
    @SerializedName("8032")
    WEB_PAYMENT_CHARITY(8032),

    ;



    private final int mCode;

    SubOpCode(int code) {
        mCode = code;
    }

    /**
     * Scans every constant for a matching code. For example, 8032 gives WEB_PAYMENT_CHARITY, while
     * an unknown value such as 2 falls back to NONE rather than null.
     */
    public static SubOpCode getInstance(int subOpCode) {
        for (SubOpCode subOp : values())
            if (subOp.getCode() == subOpCode)
                return subOp;

        return NONE;
    }

    /**
     * True for five constants; NONE and TELE_PAYMENT are the only ones left out.
     */
    public static boolean isWebSubCode(SubOpCode subOp) {
        return subOp == SubOpCode.WEB_PAYMENT ||
                subOp == SubOpCode.WEB_PAYMENT_BILL ||
                subOp == SubOpCode.WEB_PURCHASE_ADSL ||
                subOp == SubOpCode.WEB_PAYMENT_CHARITY ||
                subOp == SubOpCode.SP_PREPAID;
    }



    public int getCode() {
        return mCode;
    }
}
