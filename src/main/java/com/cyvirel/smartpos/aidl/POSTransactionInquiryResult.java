/*
 * Holds the result of a transaction inquiry (result code, reference number, message, status,
 * tracking code, date and token) and moves it through a Parcel. writeToParcel and the Parcel
 * constructor share one fixed field order, so a new field must be added at the same position in
 * both.
 */
package com.cyvirel.smartpos.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class POSTransactionInquiryResult implements Parcelable {
    public String getMessage() {
        return message;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Leaves every field at its default (zero codes, null strings and date) for callers that fill
     * the public fields directly.
     */
    public POSTransactionInquiryResult() {
    }

    public int resultCode;
    public String referenceNumber;
    public String message;
    public int status;
    public String trackingCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(referenceNumber);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeString(trackingCode);
        // The date is written as a Serializable, and the Parcel constructor reads it back with a
        // cast to Date.
        dest.writeSerializable(date);
        dest.writeString(token);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would misalign
     * every later field.
     */
    public POSTransactionInquiryResult(Parcel in) {
        resultCode = in.readInt();
        referenceNumber = in.readString();
        message = in.readString();
        status = in.readInt();
        trackingCode = in.readString();
        date = (Date) in.readSerializable();
        token = in.readString();
    }

    public static final Creator<POSTransactionInquiryResult> CREATOR = new Creator<POSTransactionInquiryResult>() {
        @Override
        public POSTransactionInquiryResult createFromParcel(Parcel in) {
            return new POSTransactionInquiryResult(in);
        }

        @Override
        public POSTransactionInquiryResult[] newArray(int size) {
            return new POSTransactionInquiryResult[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public String token;
    public Date date;

    public int getStatus() {
        return status;
    }
}
