/*
 * Lists where a navigation came from, pairing each Gson wire name with a numeric id, and groups
 * the sources through two boolean checks.
 */
package ir.welvotra.android.core.navigation.domain.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.io.Serializable;

public enum SourceType implements GsonSerialization , Serializable {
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

    @SerializedName("action_report")
    ACTION_REPORT(11),

    /**
     * The wire name is uppercase and its id, 99, falls outside the 1 to 11 run used by the other
     * constants.
     */
    @SerializedName("UNKNOWN")
    UNKNOWN(99);

    /**
     * The field is public and final, so reading it directly gives the same value as getSourceId.
     */
    public final int sourceId;

    SourceType(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * True for exactly five constants; USER, REPEAT, WEB_PAYMENT, UNIQR_DEEP_LINK, LINK_DEEP_LINK,
     * ACTION_REPORT and UNKNOWN all return false.
     */
    public boolean sourceTypeIsNotUser(){
        return (this == DEEP_LINK) ||
                (this == QR_DEEP_LINK) ||
                (this == GLOBAL_QR) ||
                (this == NOTIFICATION) ||
                (this == QR);
    }

    /**
     * REPEAT is true here but false in sourceTypeIsNotUser, while DEEP_LINK and QR_DEEP_LINK are
     * the reverse.
     */
    public boolean waitInOptional(){
        return this == QR ||
                this == GLOBAL_QR ||
                this == NOTIFICATION ||
                this == REPEAT;
    }
}
