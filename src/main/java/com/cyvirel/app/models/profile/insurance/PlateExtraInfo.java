/*
 * Wraps a single string so it can pass between Android components as a Parcelable; writeToParcel
 * writes only that value, and the Parcel constructor reads back only that value.
 */
package com.cyvirel.app.models.profile.insurance;

import android.os.Parcel;
import android.os.Parcelable;

public class PlateExtraInfo implements Parcelable {

    public static final Parcelable.Creator<PlateExtraInfo> CREATOR = new Parcelable.Creator<PlateExtraInfo>() {
        public PlateExtraInfo createFromParcel(Parcel in) {
            return new PlateExtraInfo(in);
        }

        public PlateExtraInfo[] newArray(int size) {
            return new PlateExtraInfo[size];
        }
    };
    /**
     * Public and mutable, so callers can change it after construction; getValue returns this same
     * field.
     */
    public String value;

    public PlateExtraInfo(String input) {
        this.value = input;
    }

    public PlateExtraInfo(Parcel parcel) {
        value = parcel.readString();
    }

    public String getValue() {
        return value;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
