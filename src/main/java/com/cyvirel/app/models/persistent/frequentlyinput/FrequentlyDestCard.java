/*
 * Stores a destination card number with Persian and English titles in an ORMLite table, together
 * with bookkeeping values: a required last-usage time, a pin time starting at 0, an edit count and
 * a use count starting at 1. The same ten fields cross Android components through writeToParcel
 * and the Parcel constructor, and those two must agree on field order. getValue returns the card
 * number and getName picks a title by the fa flag. getSearchKeys joins the Persian title and the
 * card number into one search string.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

/**
 * Saved cards live under this exact table name; changing the string makes ORMLite look for a
 * different table than the one already holding rows.
 */
@DatabaseTable(tableName = "FrequentlyDesCard")
public class FrequentlyDestCard implements FrequentlyInput {

    /**
     * unique id for instance saving
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /**
     * instance name in persian
     */
    @DatabaseField(columnName = "title_fa")
    private String titleFa;
    /**
     * instance name in english
     */
    @DatabaseField(columnName = "title_en")
    private String titleEn;
    /**
     * stored value of instance
     */
    @DatabaseField(columnName = "card_no")
    private String cardNo;

    /**
     * if this field is true, this instance is customized as favorite one by user
     */
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;

    /**
     * keep last usage time
     */
    @DatabaseField(canBeNull = false, columnName = "lastUsageTime")
    private long lastUsageTime;

    /**
     * time the instance was pinned
     */
    @DatabaseField(canBeNull = false, columnName = "pin_time")
    private long pinTime = 0L;

    /**
     * hold number of user edit count.
     */
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    /**
     * Starts at 1, so a newly built card already counts as used once; nothing in this class
     * increments it, and only setUsedCount or a parcel changes it.
     */
    @DatabaseField(columnName = "used_count")
    private int usedCount = 1;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    public FrequentlyDestCard() {
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public long getPinTime() {
        return pinTime;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }

    public long getLastUsageTime() {
        return lastUsageTime;
    }

    public void setLastUsageTime(long lastUsageTime) {
        this.lastUsageTime = lastUsageTime;
    }

    public boolean isDuplicate(FrequentlyDestCard card) {
        return false;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void setName(String name, boolean fa) {
        if (fa) {
            this.titleFa = name;
        } else {
            this.titleEn = name;
        }
    }

    @Override
    public String getValue() {
        return this.cardNo;
    }

    @Override
    public String getName(boolean fa) {
        return fa ? titleFa : titleEn;
    }

    @Override
    public ArrayList<String> getSearchKeys() {
        ArrayList<String> result = new ArrayList<>();
        // The English title is not part of the key. String concatenation turns a null Persian
        // title into the text null, so an untitled card gives a key of the form "null <card
        // number>".
        result.add(this.titleFa + " " + this.cardNo);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order: the card number comes first, then
        // the English and Persian titles. isDefault is written as a full int rather than a byte,
        // and the Parcel constructor mirrors each of these choices exactly.
        dest.writeLong(id);
        dest.writeString(cardNo);
        dest.writeString(titleEn);
        dest.writeString(titleFa);
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeLong(lastUsageTime);
        dest.writeLong(pinTime);
        dest.writeInt(changeCount);
        dest.writeInt(usedCount);
        dest.writeByte((byte) (isRemoved ? 1 : 0));
    }

    public FrequentlyDestCard(Parcel in) {
        id = in.readLong();
        cardNo = in.readString();
        titleEn = in.readString();
        titleFa = in.readString();
        // Read as an int to match the writer, and true only when the value is exactly 1.
        isDefault = in.readInt() == 1;
        lastUsageTime = in.readLong();
        pinTime = in.readLong();
        changeCount = in.readInt();
        usedCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    public static final Parcelable.Creator<FrequentlyDestCard> CREATOR = new Parcelable.Creator<FrequentlyDestCard>() {
        @Override
        public FrequentlyDestCard createFromParcel(Parcel in) {
            return new FrequentlyDestCard(in);
        }

        @Override
        public FrequentlyDestCard[] newArray(int size) {
            return new FrequentlyDestCard[size];
        }
    };

    @Override
    public boolean isDefault() {
        return isDefault;
    }

}
