/*
 * Exception that can be sent through a Parcel and carries its message plus a numeric error code.
 * writeToParcel writes the message before the code, and the Parcel constructor reads them back in
 * that order.
 */
package com.cyvirel.smartpos.aidl.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartPosException extends Exception implements Parcelable {

    public int errorCode;

    public SmartPosException(Parcel in) {
        // The message has to be read first because the superclass constructor must receive it
        // before errorCode can be assigned.
        super(in.readString());
        errorCode = in.readInt();
    }

    public static final Creator<SmartPosException> CREATOR = new Creator<SmartPosException>() {
        @Override
        public SmartPosException createFromParcel(Parcel in) {
            return new SmartPosException(in);
        }

        @Override
        public SmartPosException[] newArray(int size) {
            return new SmartPosException[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
        dest.writeInt(errorCode);
    }
}
