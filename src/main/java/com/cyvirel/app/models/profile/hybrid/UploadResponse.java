/*
 * Holds an upload result for Gson: the server reply as an untyped Object, an error message, and a
 * numeric code from UploadStatus, where SUCCESS is 0 and each failure kind is a distinct negative
 * number.
 */
package com.cyvirel.app.models.profile.hybrid;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class UploadResponse implements GsonSerialization {

    @SerializedName("serverResponse")
    public Object serverResponse;

    @SerializedName("errorMessage")
    public String errorMessage;

    public enum UploadStatus {
        SUCCESS(0),
        CONNECTION_ERROR(-1),
        INTERNAL_ERROR(-2),
        TIMEOUT(-3),
        UNKNOWN(-4),
        USER_CANCEL(-5),
        ;

        private final long errorCode;
        UploadStatus(long errorCode){
            this.errorCode = errorCode;
        }

        public long getErrorCode() {
            return errorCode;
        }
    }

    @SerializedName("errorCode")
    private Long errorCode = UploadStatus.UNKNOWN.getErrorCode();

    /**
     * Only the status's number is stored, so the JSON field holds the number and not the enum
     * name.
     */
    public void setErrorCode(UploadStatus status){
        errorCode = status.getErrorCode();
    }
}
