/*
 * A Gson-mapped provider record with type, id, display index, deep link and a list of traffic
 * entries; only the name is private and read through getName.
 */
package com.cyvirel.app.models.adsl;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.List;

public class AdslProvider implements GsonSerialization {

    @SerializedName("nm")
    private String name;
    @SerializedName("tp")
    public int type;
    @SerializedName("pi")
    public int providerId;
    @SerializedName("dit")
    public int displayIndex;
    @SerializedName("trl")
    public List<AdslTraffic> traffics;
    @SerializedName("deeplink")
    public String deepLink;

    public String getName() {
        return name;
    }
}
