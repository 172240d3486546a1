/*
 * Transaction outcome whose Gson form is its code as a string; for example, FAILED reads and
 * writes as "1".
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;

public enum TranStatus {
    @SerializedName("0")
    SUCCESS(0),
    @SerializedName("1")
    FAILED(1),
    @SerializedName("2")
    UNKNOWN(2);

    public final int code;

    TranStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
