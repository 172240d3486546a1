package com.cyvirel.app.mvp.car.traffic;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.List;

/**
 * Gson form of the traffic plan settings: a day limit, the plan list read from "labelTypes" and a
 * description read from "desc". The getters return the fields unchanged, so an absent list comes
 * back as null.
 */
public class TrafficPlanSyncModel implements GsonSerialization {

    @SerializedName("dayLimit")
    public int dayLimit;

    @SerializedName("labelTypes")
    public List<TrafficPlanModel> trafficPlanModels;

    @SerializedName("desc")
    public String description;

    public int getDayLimit() {
        return dayLimit;
    }

    public String getDescription() {
        return description;
    }

    public List<TrafficPlanModel> getTrafficPlanModels() {
        return trafficPlanModels;
    }
}
