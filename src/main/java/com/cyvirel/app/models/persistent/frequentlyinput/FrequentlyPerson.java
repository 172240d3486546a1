/*
 * Stores a person's name, optional national code and birth date in the FrequentlyPerson table
 * through ORMLite, and passes the same seven fields between Android components as a Parcelable.
 * The person has a single name rather than a Persian and an English one, so getName and setName
 * ignore the fa flag. getValue returns the national code, and getItems joins the name and the
 * national code into one string. writeToParcel and the Parcel constructor must keep their shared
 * field order.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.cyvirel.app.internal.GsonSerialization;
import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

@DatabaseTable(tableName = "FrequentlyPerson")
public final class FrequentlyPerson implements FrequentlyInput, GsonSerialization {
    /**
     * unique id for instance saving
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /**
     * national code
     */
    @DatabaseField(canBeNull = true, columnName = "national_code")
    private String nationalCode;
    /**
     * if this field is true, this instance is customized as favorite one by user
     */
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;

    /**
     * The column is non-null, so a person saved without a birth date stores the Java default 0.
     * This class fixes no unit or epoch for the long value.
     */
    @DatabaseField(canBeNull = false, columnName = "birth_date")
    private long birthDate;

    /**
     * The schema marks the name non-null, unlike nationalCode, which is explicitly allowed to be
     * null.
     */
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;

    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    /**
     * is deactive recommendation for instance
     */
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    /**
     * no-arg constructor used by ormlite
     */
    public FrequentlyPerson() {
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public void setRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public boolean isDuplicate(FrequentlyPerson p) {
        return false;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    @Override
    public ArrayList<String> getItems() {
        ArrayList<String> result = new ArrayList<>();
        // Always a one-element list in the form "name code"; a null national code appears as the
        // text null.
        result.add(this.name + " " + this.nationalCode);
        return result;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }


    @Override
    public String getName(boolean fa) {
        // Both languages share the one name field, so the flag has no effect here, and setName
        // with either flag overwrites the same value.
        return this.name;
    }

    @Override
    public void setName(String name, boolean fa) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return this.nationalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is id, birth date, name, national code, then the two flag bytes around
        // the edit count. The Parcel constructor reads them back in exactly this order.
        dest.writeLong(id);
        dest.writeLong(birthDate);
        dest.writeString(name);
        dest.writeString(nationalCode);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(changeCount);
        dest.writeByte((byte) (isRemoved ? 1 : 0));
    }

    /**
     * Constructor for deserialization
     */
    public FrequentlyPerson(Parcel in) {
        id = in.readLong();
        birthDate = in.readLong();
        name = in.readString();
        nationalCode = in.readString();
        // True for any nonzero byte, while isRemoved below needs exactly 1; both match the 0 or 1
        // the writer emits.
        isDefault = in.readByte() != 0;
        changeCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    /**
     * The Android framework uses this to rebuild persons from a Parcel. newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Parcelable.Creator<FrequentlyPerson> CREATOR = new Parcelable.Creator<FrequentlyPerson>() {
        @Override
        public FrequentlyPerson createFromParcel(Parcel in) {
            return new FrequentlyPerson(in);
        }

        @Override
        public FrequentlyPerson[] newArray(int size) {
            return new FrequentlyPerson[size];
        }
    };

    @Override
    public boolean isDefault() {
        return this.isDefault;
    }
}
