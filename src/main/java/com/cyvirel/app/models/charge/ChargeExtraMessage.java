package com.cyvirel.app.models.charge;

import com.cyvirel.app.models.common.MobileChargeType;
import com.google.gson.annotations.SerializedName;

/**
 * An extra message shown on the payment screen of a top-up, for some charge types only. The flags
 * hold one 'T' or 'F' per charge type in the order PIN, DIRECT, WONDERFUL: "TFF" shows the message
 * for PIN top-ups only, "FTF" for direct ones, "FFT" for wonderful ones.
 */
public class ChargeExtraMessage {
    @SerializedName("message")
    private final String message;
    @SerializedName("flags")
    private final String flags;

    public ChargeExtraMessage(String message, String flags) {
        this.message = message;
        this.flags = flags;
    }

    /**
     * The message when it is shown for the given charge type, else null.
     */
    public String getMessage(MobileChargeType chargeType) {
        if (chargeType == null || flags == null) {
            return null;
        }
        int index = chargeType.ordinal();
        if (index < flags.length() && flags.charAt(index) == 'T') {
            return message;
        }
        return null;
    }
}
