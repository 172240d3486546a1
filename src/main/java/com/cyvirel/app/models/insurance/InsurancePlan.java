/*
 * Represents an insurance plan with an id, a name, a price, a packed information string and a list
 * of sub-plans. A static parser builds it from JSON through Json.fromJson. getAmountsByPlanId
 * unpacks the information string into amounts keyed by plan id, and getBaseName picks out one
 * sub-plan's name. The whole object, sub-plans included, is Parcelable.
 */
package com.cyvirel.app.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import parser.ModelParser;

import ir.welvotra.android.core.json.Json;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.logging.AppLogger;

public class InsurancePlan implements GsonSerialization, Parcelable {

    public static final ModelParser<InsurancePlan> parser = new ModelParser<InsurancePlan>() {
        @Override
        public InsurancePlan parse(String jsonString) {
            return Json.fromJson(jsonString, InsurancePlan.class);
        }
    };

    @SerializedName("pId")
    private long planId;
    @SerializedName("nm")
    private String name;
    @SerializedName("pr")
    private String price;
    @SerializedName("nf")
    private String information;

    public ArrayList<InsuranceSubPlan> subPlans;

    public long getPlanId() {
        return planId;
    }

    public ArrayList<InsuranceSubPlan> getSubPlans() {
        return subPlans;
    }

    /**
     * Parses information as semicolon-separated "id,amount" pairs and appends three zeros to each
     * amount, so "12,5;13,7" gives {12="5000", 13="7000"}. A pair whose id is not a number, or
     * that has no comma, throws inside the try and is logged and skipped. A later pair with the
     * same id overwrites an earlier one, and a null information string gives an empty map.
     */
    public Map<Long, String> getAmountsByPlanId() {
        Map<Long, String> amountsByPlanId = new HashMap<>();
        if (information != null) {
            String[] plans = information.split(";");
            for (String plan : plans) {
                if (plan != null) {
                    String[] p = plan.split(",");
                    try {
                        amountsByPlanId.put(Long.parseLong(p[0]), p[1] + "000");
                    }catch (Exception ex){
                        AppLogger.logException(ex);
                    }
                }
            }
        }
        return amountsByPlanId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getBaseName() {
        // Returns the name of the first sub-plan whose id is 999, or null when subPlans is null or
        // contains no such entry.
        if (subPlans != null) {
            for (InsuranceSubPlan sp : subPlans) {
                if (sp != null && sp.id == 999) {
                    return sp.name;
                }
            }
        }
        return null;
    }

    public void setSubPlans(ArrayList<InsuranceSubPlan> subPlans) {
        this.subPlans = subPlans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.planId);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.information);
        // Sub-plans are written last as a typed list and rebuilt with InsuranceSubPlan.CREATOR,
        // which matches the read order in the Parcel constructor.
        dest.writeTypedList(this.subPlans);
    }

    public InsurancePlan(Parcel in) {
        this.planId = in.readLong();
        this.name = in.readString();
        this.price = in.readString();
        this.information = in.readString();
        this.subPlans = in.createTypedArrayList(InsuranceSubPlan.CREATOR);
    }

    public static final Creator<InsurancePlan> CREATOR = new Creator<InsurancePlan>() {
        @Override
        public InsurancePlan createFromParcel(Parcel source) {
            return new InsurancePlan(source);
        }

        @Override
        public InsurancePlan[] newArray(int size) {
            return new InsurancePlan[size];
        }
    };
}
