/*
 * Enumerates where a request came from, pairing each Gson wire name with a numeric id and offering
 * two predicates that test membership in fixed subsets of the constants.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.cyvirel.app.internal.GsonSerialization;

public enum SourceType implements GsonSerialization, Serializable {
    @SerializedName("user")
    USER(1),
    @SerializedName("notification")
    NOTIFICATION(2),
    @SerializedName("repeat")
    REPEAT(3),
    @SerializedName("global_qr")
    GLOBAL_QR(4),
    @SerializedName("qr")
    QR(5),
    @SerializedName("deeplink")
    DEEP_LINK(6),
    @SerializedName("webpayment")
    WEB_PAYMENT(7),
    @SerializedName("qr_deeplink")
    QR_DEEP_LINK(8),
    @SerializedName("uniqr_deeplink")
    UNIQR_DEEP_LINK(9),
    @SerializedName("link_deeplink")
    LINK_DEEP_LINK(10),
    @SerializedName("UNKNOWN")
    UNKNOWN(99);

    /**
     * Ids run 1 through 10, with UNKNOWN set apart at 99; nothing here looks a constant up by its
     * id.
     */
    public final int sourceId;

    SourceType(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * True only for DEEP_LINK, QR_DEEP_LINK, GLOBAL_QR, NOTIFICATION and QR; USER, REPEAT,
     * WEB_PAYMENT, UNIQR_DEEP_LINK, LINK_DEEP_LINK and UNKNOWN return false.
     */
    public boolean sourceTypeIsNotUser() {
        if (this == DEEP_LINK || this == QR_DEEP_LINK || this == GLOBAL_QR || this == NOTIFICATION || this == QR) {
            return true;
        }
        return false;
    }

    /**
     * True only for QR, GLOBAL_QR, NOTIFICATION and REPEAT, so REPEAT is in this set but not in
     * sourceTypeIsNotUser, while the deep link types are in that one but not here.
     */
    public boolean waitInOptional() {
        if (this == QR || this == GLOBAL_QR || this == NOTIFICATION || this == REPEAT) {
            return true;
        }
        return false;
    }
}
