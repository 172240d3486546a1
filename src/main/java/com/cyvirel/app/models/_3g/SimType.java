/*
 * Holds a SIM type's id and its Persian and English names, read from JSON or passed between
 * Android components as a Parcelable. getName picks the name for the current app language each
 * time it is called. getNameFa and getNameEn let callers choose for themselves, as
 * Package3gProduct.findSimName does.
 */
package com.cyvirel.app.models._3g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import com.cyvirel.app.App;

import app.base.LanguageExtensionsKt;

/**
 * A SIM card type with a localized name.
 */
public class SimType implements GsonSerialization, Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("df")
    private String nameFa;
    @SerializedName("de")
    private String nameEn;

    public int getId() {
        return id;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getName() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? nameFa : nameEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, Persian name, English name, and the Parcel constructor must
        // read them in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.nameFa);
        dest.writeString(this.nameEn);
    }

    public SimType() {
    }

    public SimType(Parcel in) {
        this.id = in.readInt();
        this.nameFa = in.readString();
        this.nameEn = in.readString();
    }

    public static final Parcelable.Creator<SimType> CREATOR = new Parcelable.Creator<SimType>() {
        @Override
        public SimType createFromParcel(Parcel source) {
            return new SimType(source);
        }

        @Override
        public SimType[] newArray(int size) {
            return new SimType[size];
        }
    };
}
