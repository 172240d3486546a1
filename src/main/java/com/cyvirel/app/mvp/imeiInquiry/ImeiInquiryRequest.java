/*
 * Request payload carrying an IMEI and a mobile number, which Gson serializes under the keys imei
 * and mob.
 */
package com.cyvirel.app.mvp.imeiInquiry;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

public class ImeiInquiryRequest implements IRequestExtraData {


    public ImeiInquiryRequest(String imei, String mobileNO) {
        this.imei = imei;
        this.mobileNO = mobileNO;
    }

    @SerializedName("imei")
    public String imei;

    @SerializedName("mob")
    public String mobileNO;


}
