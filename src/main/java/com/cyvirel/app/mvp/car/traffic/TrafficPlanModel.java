package com.cyvirel.app.mvp.car.traffic;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/**
 * One traffic-plan permit kind from the sync data's "labelTypes"; type 2 is the weekly plan that
 * starts on a Saturday.
 */
public class TrafficPlanModel implements GsonSerialization {

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    public int getType() {
        return type;
    }

    public String displayText() {
        return title;
    }

    @Override
    public String toString() {
        return displayText();
    }
}
