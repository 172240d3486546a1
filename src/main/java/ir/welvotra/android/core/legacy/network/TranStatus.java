/*
 * Transaction outcome codes; each serialized name repeats the numeric code, so Gson reads "2" as
 * UNKNOWN.
 */
package ir.welvotra.android.core.legacy.network;

import com.google.gson.annotations.SerializedName;

public enum TranStatus {

    @SerializedName("0")
    SUCCESS(0),

    @SerializedName("1")
    FAILED(1),

    @SerializedName("2")
    UNKNOWN(2);

    private final int code;

    TranStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
