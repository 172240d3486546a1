/*
 * Holds a plate bound to the user, with an id, a date, a title and the raw plate code, built from
 * JSON or from a Parcel. The code is stored as a string and becomes a Plate only when getPlate
 * calls Plate.parse, which needs a Context.
 */
package com.cyvirel.app.models.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.insurance.Plate;

import com.cyvirel.app.internal.GsonSerialization;

public class BindedPlate implements GsonSerialization, Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("dt")
    private String date;
    @SerializedName("cplt")
    private String plateCode;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public Plate getPlate(Context context) {
        return Plate.parse(context, plateCode);
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, plate code, title, date, which differs from the field declaration
        // order. The Parcel constructor reads in exactly this sequence, so the two must be changed
        // together.
        dest.writeString(this.id);
        dest.writeString(this.plateCode);
        dest.writeString(this.title);
        dest.writeString(this.date);
    }

    public BindedPlate() {
    }

    public BindedPlate(Parcel in) {
        this.id = in.readString();
        this.plateCode = in.readString();
        this.title = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<BindedPlate> CREATOR = new Parcelable.Creator<BindedPlate>() {
        @Override
        public BindedPlate createFromParcel(Parcel source) {
            return new BindedPlate(source);
        }

        @Override
        public BindedPlate[] newArray(int size) {
            return new BindedPlate[size];
        }
    };
}
