package com.cyvirel.app.mvp.car.traffic;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.dorlerio.aspardproject.data.IResponseExtraData;

/**
 * Gson-read reply holding three strings: server data under "sd", a tracking code under "tcode" and
 * a label amount under "lamo", which stays text rather than a number.
 */
public class TrafficReserveResponse implements GsonSerialization, IResponseExtraData {

    @SerializedName("sd")
    public String serverData;

    @SerializedName("tcode")
    public String trackingCode;

    @SerializedName("lamo")
    public String labelAmount;

    public String getServerData() {
        return serverData;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getLabelAmount() {
        return labelAmount;
    }
}
