/*
 * Enumerates where something originates. Each constant carries a numeric sourceId and a Gson wire
 * name from @SerializedName, so JSON holds strings such as "qr_deeplink" while stored integers map
 * back through getBySourceId. Two predicates group the constants into fixed subsets.
 */
package ir.welvotra.android.core.message.domain.model;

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
    @SerializedName("action_report")
    ACTION_REPORT(11),
    @SerializedName("action_obmemex_report")
    ACTION_OBMEMEX_REPORT(12),

    @SerializedName("UNKNOWN")
    UNKNOWN(99);


    public final int sourceId;

    SourceType(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Scans values() linearly. Ids 1 to 12 and 99 map to a constant; anything else, such as 0 or
     * 13, returns null, so callers must handle null.
     */
    public static SourceType getBySourceId(int id) {
        for (SourceType sourceType : SourceType.values()) {
            if (sourceType.getSourceId() == id) {
                return sourceType;
            }
        }

        return null;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * True only for DEEP_LINK, QR_DEEP_LINK, GLOBAL_QR, NOTIFICATION and QR. USER and every other
     * constant give false.
     */
    public boolean sourceTypeIsNotUser() {
        return this == SourceType.DEEP_LINK || this == SourceType.QR_DEEP_LINK ||
                this == SourceType.GLOBAL_QR || this == SourceType.NOTIFICATION ||
                this == SourceType.QR;
    }

    /**
     * True only for QR, GLOBAL_QR, NOTIFICATION and REPEAT.
     */
    public boolean waitInOptional() {
        return this == SourceType.QR || this == SourceType.GLOBAL_QR
                || this == SourceType.NOTIFICATION || this == SourceType.REPEAT;
    }
}
