/*
 * Stores the pairing of a transaction id with an operation code in the Services table and carries
 * it between components in a Parcel.
 */
package net.cyvirel.ap.model.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Services")
public class ServiceRecordItem implements Parcelable {

    /**
     * Generated by the database when the row is created; a new or unparcelled item holds 0 until
     * it is stored.
     */
    @DatabaseField(columnName = "id",generatedId = true)
    private long id;

    @DatabaseField(columnName = "transaction_id")
    private long transactionId;

    @DatabaseField(columnName = "operation_code")
    private int opCode;

    /**
     * Leaves id unset so that the database assigns it on insert.
     */
    public ServiceRecordItem(long transactionId, int opCode) {
        this.transactionId = transactionId;
        this.opCode = opCode;
    }

    public ServiceRecordItem() {

    }


    /**
     * Reads transactionId, then opCode, the order writeToParcel writes them; the generated id is
     * not parcelled and is 0 on the copy.
     */
    ServiceRecordItem(Parcel in) {
        transactionId = in.readLong();
        opCode = in.readInt();
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(transactionId);
        dest.writeInt(opCode);
    }



    public static final Creator CREATOR = new Creator() {
        @Override
        public ServiceRecordItem createFromParcel(Parcel in) {
            return new ServiceRecordItem(in);
        }

        @Override
        public ServiceRecordItem[] newArray(int size) {
            return new ServiceRecordItem[size];
        }
    };
}
