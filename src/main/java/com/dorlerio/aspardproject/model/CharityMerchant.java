/*
 * Parcelable holder of a merchant code, a service code and an organization name, written and read
 * as three strings.
 */
package com.dorlerio.aspardproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CharityMerchant implements Parcelable {
    private String merchantCode;

    private String serviceCode;

    private String organizationName;


    public CharityMerchant(String merchantCode, String serviceCode, String organizationName) {
        this.merchantCode = merchantCode;
        this.serviceCode = serviceCode;
        this.organizationName = organizationName;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order swaps
     * the fields.
     */
    CharityMerchant(Parcel in) {
        this.merchantCode = in.readString();
        this.serviceCode = in.readString();
        this.organizationName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantCode);
        dest.writeString(serviceCode);
        dest.writeString(organizationName);
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public CharityMerchant createFromParcel(Parcel in) {
                    return new CharityMerchant(in);
                }

                public CharityMerchant[] newArray(int size) {
                    return new CharityMerchant[size];
                }
            };
}
