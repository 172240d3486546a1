/*
 * Shared base for the numbered third-party request payloads: "st" carries the step number and "ar"
 * carries the server code taken from an earlier reply, and both setters return this so calls can
 * be chained.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public abstract class BaseRequestData implements GsonSerialization {
    @SerializedName("st")
    public Integer inquiryNo;
    @SerializedName("ar")
    public String serverInternalCode;

    public BaseRequestData setInquiryNo(Integer inquiryNo) {
        this.inquiryNo = inquiryNo;
        return this;
    }

    public BaseRequestData setServerInternalCode(String serverInternalCode) {
        this.serverInternalCode = serverInternalCode;
        return this;
    }
}
