package com.cyvirel.app.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.internal.GsonSerialization;

/**
 * One coverage of an insurance plan: its id (999 marks the base coverage), name and title.
 */
public class InsuranceSubPlan implements GsonSerialization, Parcelable {
    public long id;
    public String name;
    public String title;

    public InsuranceSubPlan() {
    }

    protected InsuranceSubPlan(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
    }

    public static final Creator<InsuranceSubPlan> CREATOR = new Creator<InsuranceSubPlan>() {
        @Override
        public InsuranceSubPlan createFromParcel(Parcel source) {
            return new InsuranceSubPlan(source);
        }

        @Override
        public InsuranceSubPlan[] newArray(int size) {
            return new InsuranceSubPlan[size];
        }
    };
}
