/*
 * Stores one saved phone number with two optional owner names (the Fa and En variants) as an
 * ORMLite row of the FrequentlyPhones table, and carries it across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order. Unlike the
 * mobile entity, this one has no operator code. Names are returned raw, without fallback labels.
 * copy duplicates every field through the copy constructor, while assign and copyId take only the
 * id from another instance.
 */
package ir.welvotra.android.frequently.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyNumber;

import java.util.ArrayList;

import app.copyable.Encrypted;
import app.copyable.Copyable;

@DatabaseTable(tableName = "FrequentlyPhones")
public final class FrequentlyPhone implements FrequentlyNumber, Copyable {

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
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

    /**
     * ORMLite fills this key on insert because of generatedId; before that it stays 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /**
     * Required column: a row with a null number cannot be stored.
     */
    @DatabaseField(columnName = "phone_no", canBeNull = false)
    @Encrypted
    private String phoneNo;
    @DatabaseField(columnName = "phone_owner_name_fa")
    private String phoneOwnerNameFa;
    @DatabaseField(columnName = "phone_owner_name_en")
    private String phoneOwnerNameEn;
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    /**
     * New objects start with a change count of 0 and are not removed. These values stay until
     * ORMLite or a caller sets them.
     */
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    public FrequentlyPhone() {
    }

    /**
     * Reads in writeToParcel's order: long id, three strings, a flag byte, one int and a flag
     * byte. The number passes through setPhoneNo, which only assigns the field.
     */
    public FrequentlyPhone(Parcel in) {
        id = in.readLong();
        setPhoneNo(in.readString());
        phoneOwnerNameFa = in.readString();
        phoneOwnerNameEn = in.readString();
        // Booleans are single bytes that writeToParcel sets to 0 or 1.
        isDefault = in.readByte() != 0;
        changeCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(phoneNo);
        dest.writeString(phoneOwnerNameFa);
        dest.writeString(phoneOwnerNameEn);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(changeCount);
        dest.writeByte((byte) (isRemoved ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * Writes only the variant chosen by isFa and leaves the other name unchanged.
     */
    @Override
    public void setName(String name, boolean isFa) {
        if (isFa) {
            phoneOwnerNameFa = name;
        }
        else {
            phoneOwnerNameEn = name;
        }
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public long getId() {
        return id;
    }

    /**
     * The stored number is the value exposed through FrequentlyNumber.
     */
    @Override
    public String getValue() {
        return getPhoneNo();
    }

    public boolean isEqualTo(FrequentlyPhone other) {
        return false;
    }

    /**
     * Returns the stored name as is, with no fallback label, so an unset name comes back null.
     */
    @Override
    public String getName(boolean fa) {
        return fa ? phoneOwnerNameFa : phoneOwnerNameEn;
    }

    /**
     * Returns a one-entry raw list of the number, Fa name and En name joined by spaces. For
     * example, "021", "A" and "B" give "021 A B".
     */
    @Override
    public ArrayList getItems() {
        ArrayList itemResults = new ArrayList();
        itemResults.add(phoneNo + " " + phoneOwnerNameFa + " " + phoneOwnerNameEn);
        return itemResults;
    }

    /**
     * Copies only the id. other must be a FrequentlyPhone, or the cast throws ClassCastException.
     */
    @Override
    public void assign(Object other) {
        copyId((FrequentlyPhone) other);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * @return the changeCount
     */
    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    /**
     * Duplicates every persisted field, including id, so the copy maps to the same database row.
     * The shared Strings are immutable.
     */
    public FrequentlyPhone(FrequentlyPhone other) {
        this.id = other.id;
        this.phoneNo = other.phoneNo;
        this.phoneOwnerNameFa = other.phoneOwnerNameFa;
        this.phoneOwnerNameEn = other.phoneOwnerNameEn;
        this.isDefault = other.isDefault;
        this.changeCount = other.changeCount;
        this.isRemoved = other.isRemoved;
    }

    /**
     * Builds a full duplicate through the copy constructor, unlike assign, which moves only the
     * id.
     */
    @Override
    public FrequentlyPhone copy() {
        return new FrequentlyPhone(this);
    }

    /**
     * Takes the id from phone so this object maps to the same row; phone must be non-null.
     */
    public void copyId(FrequentlyPhone phone) {
        this.id = phone.id;
    }
}
