package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/**
 * Fields shared by every step answer of the third-party purchase: the purchase's code on the
 * server ("ar", the one the step requests send back, see BaseRequestData). Subclasses write these
 * base fields first and read them first (super(in)).
 */
public abstract class BaseResponseData implements GsonSerialization, Parcelable {
    @SerializedName("ar")
    private String serverInternalCode;

    public BaseResponseData() {
    }

    public BaseResponseData(Parcel in) {
        serverInternalCode = in.readString();
    }

    public String getServerInternalCode() {
        return serverInternalCode;
    }

    public void setServerInternalCode(String serverInternalCode) {
        this.serverInternalCode = serverInternalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverInternalCode);
    }
}
