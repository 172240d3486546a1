package com.cyvirel.app.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;

/**
 * One insurance string (a kind of insurance sold, such as third party or fire) of the insurance
 * strings' sync, with the plans it is sold in. Its code picks the flow the insurance list opens
 * (13 third-party car, 14 guild fire, 15 travel; any other the plan page).
 */
public class InsuranceString implements GsonSerialization, Parcelable {
    @SerializedName("id")
    public long id;
    @SerializedName("code")
    public long code;
    @SerializedName("title")
    public String title;
    @SerializedName("plans")
    public ArrayList<InsurancePlan> plans;
    /** The string's short description (the older list adapter's second line). */
    @SerializedName("detail")
    public String detail;

    public InsuranceString() {
    }

    protected InsuranceString(Parcel in) {
        id = in.readLong();
        code = in.readLong();
        title = in.readString();
        plans = in.createTypedArrayList(InsurancePlan.CREATOR);
        detail = in.readString();
    }

    public long getId() {
        return id;
    }

    public long getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /** The string's plans; never null. */
    public String getDetail() {
        return detail;
    }

    public ArrayList<InsurancePlan> getPlans() {
        return plans == null ? new ArrayList<>() : plans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(code);
        dest.writeString(title);
        dest.writeTypedList(plans);
        dest.writeString(detail);
    }

    public static final Creator<InsuranceString> CREATOR = new Creator<InsuranceString>() {
        @Override
        public InsuranceString createFromParcel(Parcel in) {
            return new InsuranceString(in);
        }

        @Override
        public InsuranceString[] newArray(int size) {
            return new InsuranceString[size];
        }
    };
}
