/*
 * Declares a request that exposes the profile it belongs to on top of its request id. It also
 * defines SourceType, the origins a request can come from, each with a Gson name and a numeric id.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

import java.io.Serializable;

public interface IRequest extends IRequestID {
    Long getRequestProfileId();

    /**
     * Gson maps each constant to the name in its annotation, and UNKNOWN keeps its upper-case
     * name. sourceId is a separate number and is not what Gson writes.
     */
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
        @SerializedName("UNKNOWN")
        UNKNOWN(99);

        public final int sourceId;

        private SourceType(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceId() {
            return sourceId;
        }

        /**
         * True only for QR, GLOBAL_QR, NOTIFICATION and REPEAT; USER, DEEP_LINK, WEB_PAYMENT,
         * QR_DEEP_LINK, UNIQR_DEEP_LINK and UNKNOWN return false.
         */
        public boolean waitInOptional() {
            return this == QR || this == GLOBAL_QR || this == NOTIFICATION ||
                    this == REPEAT;
        }
    }
}
