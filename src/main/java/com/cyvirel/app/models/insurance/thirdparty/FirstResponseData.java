/*
 * Holds nine string values from a server response: an inquiry token, a key and an id for each of
 * car, insurance and response. Gson fills them through short JSON keys, and callers read them
 * through getters only. It extends BaseResponseData and is Parcelable. The base class's fields go
 * first in the parcel, followed by this class's nine strings in a fixed order shared by the Parcel
 * constructor and writeToParcel. PurchaseThirdPartyInsSession carries an instance inside its own
 * parcel.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class FirstResponseData extends BaseResponseData {
    /**
     * Rebuilds instances from a parcel for the Parcelable framework; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<FirstResponseData> CREATOR = new Parcelable.Creator<FirstResponseData>() {
        @Override
        public FirstResponseData createFromParcel(Parcel in) {
            return new FirstResponseData(in);
        }

        @Override
        public FirstResponseData[] newArray(int size) {
            return new FirstResponseData[size];
        }
    };
    @SerializedName("cit")
    private String carInquiryToken;
    @SerializedName("ci")
    private String carId;
    @SerializedName("ck")
    private String carKey;
    @SerializedName("iit")
    private String insuranceInquiryToken;
    @SerializedName("ii")
    private String insuranceId;
    @SerializedName("ik")
    private String insuranceKey;
    @SerializedName("rit")
    private String responseInquiryToken;
    @SerializedName("ri")
    private String responseId;
    @SerializedName("rk")
    private String responseKey;

    public FirstResponseData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields through super(in), then token
     * and key pairs for each group, then the three ids last. This differs from the field
     * declaration order, so a new field must go in at the same position in both methods, or every
     * later string shifts.
     */
    public FirstResponseData(Parcel in) {
        super(in);
        carInquiryToken = in.readString();
        carKey = in.readString();
        insuranceInquiryToken = in.readString();
        insuranceKey = in.readString();
        responseInquiryToken = in.readString();
        responseKey = in.readString();
        carId = in.readString();
        insuranceId = in.readString();
        responseId = in.readString();
    }

    public String getCarKey() {
        return carKey;
    }

    public String getCarInquiryToken() {
        return carInquiryToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(carInquiryToken);
        dest.writeString(carKey);
        dest.writeString(insuranceInquiryToken);
        dest.writeString(insuranceKey);
        dest.writeString(responseInquiryToken);
        dest.writeString(responseKey);
        dest.writeString(carId);
        dest.writeString(insuranceId);
        dest.writeString(responseId);
    }

    public String getCarId() {
        return carId;
    }

    public String getInsuranceKey() {
        return insuranceKey;
    }

    public String getInsuranceInquiryToken() {
        return insuranceInquiryToken;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getResponseKey() {
        return responseKey;
    }

    public String getResponseInquiryToken() {
        return responseInquiryToken;
    }

    public String getResponseId() {
        return responseId;
    }
}
