package com.cyvirel.app.mvp.adsl;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

/**
 * Extra data of an ADSL inquiry: the provider's number (its place in the provider list, from 1),
 * the client's payment id and the source the page was opened from.
 */
public class AdslInquiryRequest implements IRequestExtraData {

    public AdslInquiryRequest(int provider, String paymentId, int source) {
        this.provider = provider;
        this.paymentId = paymentId;
        this.source = source;
    }

    @SerializedName("pid")
    public int provider;

    @SerializedName("id")
    public String paymentId;

    @SerializedName("src")
    public int source;
}
