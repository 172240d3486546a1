/*
 * Carries the result of a train search: departure and return train lists, the search key for each
 * direction and a description. Gson fills the fields from the short JSON keys, and the object can
 * cross Android component boundaries as a Parcelable.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

import java.util.ArrayList;

public class RajaSearchWagonResponse implements IResponseExtraData, Parcelable {
    @SerializedName("dts")
    ArrayList<RajaTrainModel> departureTrains;

    @SerializedName("rts")
    ArrayList<RajaTrainModel> returnTrains;

    @SerializedName("irsvd")
    String returnSearchKey;

    @SerializedName("idsvd")
    String departureSearchKey;

    @SerializedName("dsc")
    String description;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any field added to one
     * method must be added at the same position in the other.
     */
    public RajaSearchWagonResponse(Parcel in) {
        // Each element is rebuilt through RajaTrainModel.CREATOR; a list written as null by
        // writeTypedList comes back as null, not as an empty list.
        departureTrains = in.createTypedArrayList(RajaTrainModel.CREATOR);
        returnTrains = in.createTypedArrayList(RajaTrainModel.CREATOR);
        returnSearchKey = in.readString();
        departureSearchKey = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(departureTrains);
        dest.writeTypedList(returnTrains);
        dest.writeString(returnSearchKey);
        dest.writeString(departureSearchKey);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RajaSearchWagonResponse> CREATOR = new Creator<RajaSearchWagonResponse>() {
        @Override
        public RajaSearchWagonResponse createFromParcel(Parcel in) {
            return new RajaSearchWagonResponse(in);
        }

        @Override
        public RajaSearchWagonResponse[] newArray(int size) {
            return new RajaSearchWagonResponse[size];
        }
    };
}
