/*
 * Carries a transaction status and a PendingIntent across process boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the two fields in the same order.
 */
package com.cyvirel.smartpos.aidl;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class POSTransactionData implements Parcelable {
    public int status;
    public PendingIntent pendingIntent;

    /**
     * Reads pendingIntent first and status second, mirroring writeToParcel. The PendingIntent
     * class loader is passed so the nested parcelable can be recreated.
     */
    public POSTransactionData(Parcel in) {
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        status = in.readInt();
    }

    public static final Creator<POSTransactionData> CREATOR = new Creator<POSTransactionData>() {
        @Override
        public POSTransactionData createFromParcel(Parcel in) {
            return new POSTransactionData(in);
        }

        @Override
        public POSTransactionData[] newArray(int size) {
            return new POSTransactionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pendingIntent, flags);
        dest.writeInt(status);
    }
}
