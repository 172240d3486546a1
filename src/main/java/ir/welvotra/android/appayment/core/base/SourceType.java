package ir.welvotra.android.appayment.core.base;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.io.Serializable;

/**
 * Represents the source of a request or transaction.
 *
 * <p>
 * Each source type corresponds to a specific context in which the transaction was initiated.
 * </p>
 */
public enum SourceType implements GsonSerialization, Serializable {

    /**
     * Transaction initiated directly by the user within the app.
     */
    @SerializedName("user")
    USER(1),

    /**
     * Transaction triggered by a notification.
     */
    @SerializedName("notification")
    NOTIFICATION(2),

    /**
     * Repeat source.
     */
    @SerializedName("repeat")
    REPEAT(3),

    /**
     * Global QR code scan source.
     */
    @SerializedName("global_qr")
    GLOBAL_QR(4),

    /**
     * QR code scan source.
     */
    @SerializedName("qr")
    QR(5),

    /**
     * Deep link source.
     */
    @SerializedName("deeplink")
    DEEP_LINK(6),

    /**
     * Web payment source.
     */
    @SerializedName("webpayment")
    WEB_PAYMENT(7),

    /**
     * QR deep link source.
     */
    @SerializedName("qr_deeplink")
    QR_DEEP_LINK(8),

    /**
     * UniQR deep link source.
     */
    @SerializedName("uniqr_deeplink")
    UNIQR_DEEP_LINK(9),

    /**
     * Link-based deep link source.
     */
    @SerializedName("link_deeplink")
    LINK_DEEP_LINK(10),

    /**
     * Favorite source.
     */
    @SerializedName("favorite")
    FAVORITE(11),

    /**
     * Action report source.
     */
    @SerializedName("action_report")
    ACTION_REPORT(12),

    /**
     * Unknown or unspecified source.
     */
    @SerializedName("UNKNOWN")
    UNKNOWN(99);

    /**
     * Numeric identifier representing this source internally.
     */
    public final int sourceId;

    SourceType(final int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns the numeric identifier of this source type.
     *
     * @return integer ID of the source
     */
    public int getSourceId() {
        return sourceId;
    }

    /**
     * Checks whether the source type is one of the externally triggered sources.
     *
     * @return true if the source is DEEP_LINK, QR_DEEP_LINK, GLOBAL_QR, NOTIFICATION or QR; false otherwise
     */
    public boolean sourceTypeIsNotUser() {
        // Despite the name, this is true only for these five. REPEAT, WEB_PAYMENT,
        // UNIQR_DEEP_LINK, LINK_DEEP_LINK, FAVORITE, ACTION_REPORT and UNKNOWN all give false.
        return this == DEEP_LINK || this == QR_DEEP_LINK || this == GLOBAL_QR || this == NOTIFICATION || this == QR;
    }

    /**
     * Checks whether the source type falls into optional wait scenarios.
     *
     * @return true if the source matches QR, GLOBAL_QR, NOTIFICATION, or REPEAT; false otherwise
     */
    public boolean waitInOptional() {
        // The two sets differ. REPEAT is in this one but not in sourceTypeIsNotUser, while
        // DEEP_LINK and QR_DEEP_LINK are only in that one.
        return this == QR || this == GLOBAL_QR || this == NOTIFICATION || this == REPEAT;
    }
}
