/*
 * Sub-plan options as Gson fills them: several lists of raw delimited strings plus a regulations
 * text. The list getters parse those strings on demand, using each target type's PARSER with a
 * comma separator. They build a fresh list on every call and drop entries the parser returns null
 * for. A null source list yields null rather than an empty list. Parcelling writes and reads the
 * six values in declaration order.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;
import java.util.List;

public final class ThirdPartySubPlan implements GsonSerialization, Parcelable {
    public static final Creator<ThirdPartySubPlan> CREATOR = new Creator<ThirdPartySubPlan>() {
        @Override
        public ThirdPartySubPlan createFromParcel(Parcel in) {
            return new ThirdPartySubPlan(in);
        }

        @Override
        public ThirdPartySubPlan[] newArray(int size) {
            return new ThirdPartySubPlan[size];
        }
    };
    @SerializedName("carType")
    private List<String> carTypes;
    @SerializedName("carUsage")
    private List<String> carUsages;
    @SerializedName("coverages")
    private List<String> coveragePlans;
    @SerializedName("insCorps")
    private List<String> insuranceCompanies;
    @SerializedName("regilations")
    private String regulations;
    @SerializedName("offPercent")
    private List<String> offPercents;

    /**
     * Reads in the order writeToParcel writes; a list written as null comes back null from
     * createStringArrayList.
     */
    public ThirdPartySubPlan(Parcel in) {
        carTypes = in.createStringArrayList();
        carUsages = in.createStringArrayList();
        coveragePlans = in.createStringArrayList();
        insuranceCompanies = in.createStringArrayList();
        regulations = in.readString();
        offPercents = in.createStringArrayList();
    }

    public List<ThirdPartyCarType> getCarTypeList() {
        if (carTypes == null) return null;
        List<ThirdPartyCarType> list = new ArrayList<>(carTypes.size());
        for (String carTypeStr : carTypes) {
            // Entries for which the parser returns null are skipped, so the result can be shorter
            // than carTypes; the initial capacity is only a size hint.
            ThirdPartyCarType carType = ThirdPartyCarType.PARSER.parse(carTypeStr, ",");
            if (carType != null) {
                list.add(carType);
            }
        }
        return list;
    }

    public List<ThirdPartyCarUsage> getCarUsageList() {
        if (carUsages == null) return null;
        List<ThirdPartyCarUsage> list = new ArrayList<>(carUsages.size());
        for (String usage : carUsages) {
            ThirdPartyCarUsage carUsage = ThirdPartyCarUsage.PARSER.parse(usage, ",");
            if (carUsage != null) {
                list.add(carUsage);
            }
        }
        return list;
    }

    /**
     * Uses ThirdPartyCoveragePlan.PARSER, which returns null only for a null entry. A malformed
     * entry therefore throws out of this method rather than being skipped.
     */
    public ArrayList<ThirdPartyCoveragePlan> getCoveragePlanList() {
        if (coveragePlans == null) return null;
        ArrayList<ThirdPartyCoveragePlan> list = new ArrayList<>(coveragePlans.size());
        for (String plan : coveragePlans) {
            ThirdPartyCoveragePlan coveragePlan = ThirdPartyCoveragePlan.PARSER.parse(plan, ",");
            if (coveragePlan != null) {
                list.add(coveragePlan);
            }
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(carTypes);
        dest.writeStringList(carUsages);
        dest.writeStringList(coveragePlans);
        dest.writeStringList(insuranceCompanies);
        dest.writeString(regulations);
        dest.writeStringList(offPercents);
    }

    /**
     * Returned as stored, unparsed, and may be null.
     */
    public List<String> getOffPercents() {
        return offPercents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRegulations() {
        return regulations;
    }
}
