package com.cyvirel.app.models.insurance;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;

/**
 * One insurance string (a kind of insurance sold, such as third party or fire) of the insurance
 * strings' sync, with the plans it is sold in.
 */
public class InsuranceString implements GsonSerialization {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("plans")
    public ArrayList<InsurancePlan> plans;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The string's plans; never null. */
    public ArrayList<InsurancePlan> getPlans() {
        return plans == null ? new ArrayList<>() : plans;
    }
}
