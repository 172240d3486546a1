/*
 * A Gson-mapped traffic entry with a public id and a name exposed only through getName.
 */
package com.cyvirel.app.models.adsl;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class AdslTraffic implements GsonSerialization {
    @SerializedName("nm")
    private String name;

    @SerializedName("tid")
    public int trafficId;

    public String getName() {
        return name;
    }
}
