/*
 * Lists where a dispatched action came from, each with a Gson wire name and a numeric sourceId;
 * two predicates group the sources for callers.
 */
package ir.welvotra.android.core.dispatcher.domain.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.io.Serializable;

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

    @SerializedName("favorite")
    FAVORITE(11),

    @SerializedName("action_report")
    ACTION_REPORT(12),

    /**
     * UNKNOWN uses id 99, apart from the sequential 1 to 12 of the others, and its wire name is
     * uppercase unlike the rest.
     */
    @SerializedName("UNKNOWN")
    UNKNOWN(99);

    public final int sourceId;

    SourceType(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * True only for DEEP_LINK, QR_DEEP_LINK, GLOBAL_QR, NOTIFICATION and QR; USER and the other
     * sources, including WEB_PAYMENT and LINK_DEEP_LINK, give false.
     */
    public boolean sourceTypeIsNotUser() {
        return this == DEEP_LINK || this == QR_DEEP_LINK || this == GLOBAL_QR || this == NOTIFICATION || this == QR;
    }

    /**
     * True for exactly four sources: QR, GLOBAL_QR, NOTIFICATION and REPEAT.
     */
    public boolean waitInOptional() {
        return this == QR || this == GLOBAL_QR || this == NOTIFICATION || this == REPEAT;
    }
}
