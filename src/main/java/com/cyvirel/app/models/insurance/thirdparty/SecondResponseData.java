/*
 * Gson model for a server response that adds an order number, a nullable national id, a driver
 * name, a description and a registration number to the BaseResponseData fields. It is Parcelable:
 * base fields are written and read first through super, then this class's values in a shared fixed
 * order, with the Long id behind a presence byte.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SecondResponseData extends BaseResponseData {
    public static final Parcelable.Creator<SecondResponseData> CREATOR = new Parcelable.Creator<SecondResponseData>() {
        @Override
        public SecondResponseData createFromParcel(Parcel in) {
            return new SecondResponseData(in);
        }

        @Override
        public SecondResponseData[] newArray(int size) {
            return new SecondResponseData[size];
        }
    };
    @SerializedName("no")
    private String orderNumber;
    @SerializedName("na")
    private Long nationalId;
    @SerializedName("nd")
    private String driverName;
    @SerializedName("ds")
    private String description;
    @SerializedName("nr")
    private String registrationNumber;

    public SecondResponseData() {
    }

    /**
     * Must mirror writeToParcel: base fields, then the presence byte and optional long, then
     * driverName, orderNumber, registrationNumber and description.
     */
    public SecondResponseData(Parcel in) {
        super(in);
        if (in.readByte() == 1) {
            nationalId = in.readLong();
        }
        driverName = in.readString();
        orderNumber = in.readString();
        registrationNumber = in.readString();
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // nationalId is a Long so its absence survives the parcel. A null writes only byte 0, a
        // value such as 123 writes byte 1 then long 123, and the constructor restores either null
        // or the value.
        dest.writeByte((byte) (nationalId == null ? 0 : 1));
        if (nationalId != null) {
            dest.writeLong(nationalId);
        }
        dest.writeString(driverName);
        dest.writeString(orderNumber);
        dest.writeString(registrationNumber);
        dest.writeString(description);
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public Long getNationalId() {
        return nationalId;
    }

    public void setNationalId(Long nationalId) {
        this.nationalId = nationalId;
    }
}
