/*
 * An ORMLite row in table Services that pairs a transaction id with an operation code under a
 * generated id. It is a Parcelable: writeToParcel writes the transaction id, then the op code, and
 * the Parcel constructor reads them back in that order. The id is not parcelled, so a copy made
 * from a parcel has id 0 and is not linked to its database row.
 */
package com.cyvirel.app.models.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@Deprecated
@DatabaseTable(tableName = "Services")
public class ServiceRecordItem implements Parcelable {

    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    /**
     * Plain column with no unique flag, so several rows may share one transaction id, for example
     * one per operation code.
     */
    @DatabaseField(columnName = "transaction_id")
    public long transactionId;

    @DatabaseField(columnName = "operation_code")
    public int opCode;

    public static final Creator<ServiceRecordItem> CREATOR = new Creator<ServiceRecordItem>() {
        @Override
        public ServiceRecordItem createFromParcel(Parcel parcel) {
            return new ServiceRecordItem(parcel);
        }

        @Override
        public ServiceRecordItem[] newArray(int size) {
            return new ServiceRecordItem[size];
        }
    };

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is long, then int. The constructor reads them in the same order, so adding a
        // field means changing both, at matching positions.
        dest.writeLong(this.transactionId);
        dest.writeInt(this.opCode);
    }

    public ServiceRecordItem() {
    }

    public ServiceRecordItem(Parcel in) {
        this.transactionId = in.readLong();
        this.opCode = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
