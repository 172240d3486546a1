/*
 * Holds one saved general entry as a row of the FrequentlyCommons table through ORMLite: a type
 * code, a required value, optional Persian and English names, and the favorite, edit-count and
 * removed flags. The same fields also travel between Android components as a Parcelable. ORMLite
 * builds rows it reads with the no-arg constructor, while CREATOR and the Parcel constructor
 * rebuild an instance from what writeToParcel wrote. getName and setName pick one of the two name
 * fields by the fa flag, and getSearchKeys offers only the stored value for matching.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

/**
 * Table class for frequently common
 */
@DatabaseTable(tableName = "FrequentlyCommons")
public final class FrequentlyCommon implements FrequentlyInput{
    /**
     * unique id for instance saving
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /**
     * common type
     */
    @DatabaseField(columnName = "type")
    private int type;
    /**
     * instance name in persian
     */
    @DatabaseField(columnName = "name_fa")
    private String nameFa;
    /**
     * instance name in english
     */
    @DatabaseField(columnName = "name_en")
    private String nameEn;
    /**
     * stored value of instance
     */
    @DatabaseField(canBeNull = false, columnName = "value")
    private String value;
    /**
     * if this field is true, this instance is customized as favorite one by user
     */
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    /**
     * hold number of user edit count.
     */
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
    public FrequentlyCommon() {
        
    }
    
    /* Getter-Setter */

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /* End of Getter-Setter */
    
    @Override
    public String getName(boolean fa) {
        // True selects the Persian name and false the English one; either can be null, since
        // neither column is marked non-null.
        return fa ? nameFa : nameEn;
    }

    @Override
    public void setName(String name, boolean fa) {
        if (fa)
            this.nameFa = name;
        else
            this.nameEn = name;
    }

    @Override
    public ArrayList<String> getSearchKeys() {
        ArrayList<String> ret = new ArrayList<>();
        // The list always has exactly one entry, the stored value; neither name is added as a
        // search key.
        ret.add(this.value);
        return ret;
    }

    /* Parcelable Implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: eight values, with each boolean packed as a single
        // byte of 1 or 0. The Parcel constructor must read them in this same order, or every later
        // field is taken from the wrong position.
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(nameFa);
        dest.writeString(nameEn);
        dest.writeString(value);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(changeCount);
        dest.writeByte((byte) (isRemoved ? 1 : 0));
    }

    /**
     * Reads the fields back in writeToParcel's order. isDefault is true for any nonzero byte,
     * while isRemoved is true only for a byte of exactly 1; both give the same result because the
     * writer emits only 0 or 1.
     */
    public FrequentlyCommon(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        nameFa = in.readString();
        nameEn = in.readString();
        value = in.readString();
        isDefault = in.readByte() != 0;
        changeCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray returns an
     * array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<FrequentlyCommon> CREATOR = new Parcelable.Creator<FrequentlyCommon>() {
        @Override
        public FrequentlyCommon createFromParcel(Parcel in) {
            return new FrequentlyCommon(in);
        }

        @Override
        public FrequentlyCommon[] newArray(int size) {
            return new FrequentlyCommon[size];
        }
    };
    /* End of Parcelable Implementation */

    @Override
    public boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
