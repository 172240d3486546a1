/*
 * Stores one frequently used phone number as an ORMLite row in the FrequentlyPhones table, with
 * the owner's name held in two separate columns (one for Farsi, one not), a default flag, a change
 * counter and a removed flag. The same fields can be written to an Android Parcel and read back
 * through the Parcel constructor and CREATOR, which must use the same field order. Callers work
 * with it mostly through the FrequentlyNumber methods, where getValue supplies the number itself.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyNumber;

import java.util.ArrayList;

@DatabaseTable(tableName = "FrequentlyPhones")
public final class FrequentlyPhone implements FrequentlyNumber {

    /**
     * ORMLite fills this id when the row is first created, so it stays 0 on a fresh object until
     * it is stored.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    /**
     * The column is declared not null, so a row cannot be stored without a number.
     */
    @DatabaseField(canBeNull = false, columnName = "phone_no")
    private String phoneNo;

    @DatabaseField(columnName = "phone_owner_name_fa")
    private String phoneOwnerNameFa;

    @DatabaseField(columnName = "phone_owner_name_en")
    private String phoneOwnerNameEn;

    @DatabaseField(columnName = "is_default")
    private boolean isDefault;

    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;

    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    @Override
    public void setPhoneOwnerName(String name, boolean nameInFarsi) {
        // Only the field chosen by the flag changes; the name in the other language is left as it
        // was.
        if (nameInFarsi)
            phoneOwnerNameFa = name;
        else
            phoneOwnerNameEn = name;
    }

    @Override
    public String getPhoneOwnerName(boolean nameInFarsi) {
        return nameInFarsi ? phoneOwnerNameFa : phoneOwnerNameEn;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public long getId() {
        return id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public ArrayList<String> getDisplayLines() {
        ArrayList<String> list = new ArrayList<>();
        // Java string joining turns a null name into the text "null", so a phone with no English
        // name shows as "0912... Ali null".
        list.add(phoneNo + " " + phoneOwnerNameFa + " " + phoneOwnerNameEn);
        return list;
    }

    public boolean isSameNumber(FrequentlyPhone anotherPhone) {
        return false;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    @Override
    public String getValue() {
        return phoneNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (id, number, two names, default byte, count, removed byte) must
        // match the reads in the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.phoneNo);
        dest.writeString(this.phoneOwnerNameFa);
        dest.writeString(this.phoneOwnerNameEn);
        dest.writeByte(this.isDefault ? (byte) 1 : 0);
        dest.writeInt(this.changeCount);
        dest.writeByte(this.isRemoved ? (byte) 1 : 0);
    }

    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public FrequentlyPhone() {
    }

    public FrequentlyPhone(Parcel in) {
        this.id = in.readLong();
        this.setPhoneNo(in.readString());
        this.phoneOwnerNameFa = in.readString();
        this.phoneOwnerNameEn = in.readString();
        this.isDefault = in.readByte() != 0;
        this.changeCount = in.readInt();
        // The removed flag is read as byte equal to 1 and the default flag as byte not 0; both
        // give the same result for the 1 or 0 bytes writeToParcel writes.
        this.isRemoved = in.readByte() == 1;
    }

    public static final Parcelable.Creator<FrequentlyPhone> CREATOR = new Parcelable.Creator<FrequentlyPhone>() {
        @Override
        public FrequentlyPhone createFromParcel(Parcel source) {
            return new FrequentlyPhone(source);
        }

        @Override
        public FrequentlyPhone[] newArray(int size) {
            return new FrequentlyPhone[size];
        }
    };
}
