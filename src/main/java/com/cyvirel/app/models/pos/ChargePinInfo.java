/*
 * Holds a charge pin and its serial number, filled by Gson from the short JSON keys "pn" and "si"
 * and passed between Android components as a Parcelable.
 */
package com.cyvirel.app.models.pos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Information of pin card rendered from response of server
 */
public final class ChargePinInfo implements Parcelable {
    /**
     * pin number
     */
    @SerializedName("pn")
    private String pin;

    /**
     * pin serial number
     */
    @SerializedName("si")
    private String serialNumber;


    /**
     * Gson can build instances through this no-argument constructor.
     */
    public ChargePinInfo() {
    }

    public ChargePinInfo(Parcel in) {
        // Reads pin then serial, the same order writeToParcel writes them.
        pin = in.readString();
        serialNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeString(serialNumber);
    }

    public static final Parcelable.Creator<ChargePinInfo> CREATOR = new Parcelable.Creator<ChargePinInfo>() {
        @Override
        public ChargePinInfo createFromParcel(Parcel in) {
            return new ChargePinInfo(in);
        }

        @Override
        public ChargePinInfo[] newArray(int size) {
            return new ChargePinInfo[size];
        }
    };
}
