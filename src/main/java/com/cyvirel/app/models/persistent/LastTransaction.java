/*
 * An ORMLite row in table LastTransaction that records one transaction id, kept unique by its
 * column, with a generated primary key. It can also cross Android components as a Parcelable, but
 * only transactionId is parcelled, so id reads back as 0.
 */
package com.cyvirel.app.models.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LastTransaction")
public class LastTransaction implements Parcelable {

    public LastTransaction(long transactionId) {
        this.transactionId = transactionId;
    }

    public static final Creator<LastTransaction> CREATOR = new Creator<LastTransaction>() {
        @Override
        public LastTransaction createFromParcel(Parcel parcel) {
            return new LastTransaction(parcel);
        }

        @Override
        public LastTransaction[] newArray(int size) {
            return new LastTransaction[size];
        }
    };

    /**
     * Unique, so a second row with the same transaction id breaks the column constraint and the
     * insert fails.
     */
    @DatabaseField(columnName = "tran_id", unique = true)
    public long transactionId;

    @DatabaseField(generatedId = true)
    public long id;


    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only transactionId, and the Parcel constructor reads back this one
        // long, so the write and the read must change together.
        dest.writeLong(this.transactionId);
    }

    /**
     * ORMLite needs a no-argument constructor to build rows when it reads them.
     */
    public LastTransaction() {
    }

    public LastTransaction(Parcel in) {
        this.transactionId = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
