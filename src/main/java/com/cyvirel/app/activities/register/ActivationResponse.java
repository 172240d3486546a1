/*
 * Gson fills each public field from the JSON key named in its @SerializedName. Boxed types let a
 * key missing from the response stay null instead of becoming zero or false.
 */
package com.cyvirel.app.activities.register;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class ActivationResponse implements IResponseExtraData {
    @SerializedName("token")
    public String token;

    @SerializedName("encm")
    public String encryptedNumber;

    @SerializedName("appid")
    public Long appID;

    @SerializedName("mode")
    public Integer mode;

    @SerializedName("hasBackUp")
    public Boolean hasBackUp;

    @SerializedName("useNewLookAndFeel")
    public Boolean useNewLookAndFeel;

}
