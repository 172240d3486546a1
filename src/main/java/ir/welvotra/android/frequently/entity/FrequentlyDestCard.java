/*
 * A saved destination card, stored through ORMLite and passed between components as a Parcelable.
 * It holds a card number, English and Persian titles, a default flag, timestamps, counters and
 * removed and AP-card flags. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. copy returns a full field-by-field
 * duplicate, while assign only takes over another card's id.
 */
package ir.welvotra.android.frequently.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.copyable.Copyable;
import app.copyable.Encrypted;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

@DatabaseTable(tableName = "FrequentlyDesCard")
public class FrequentlyDestCard implements FrequentlyInput, Copyable {
    /**
     * createFromParcel goes through the marker constructor, which simply delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FrequentlyDestCard> CREATOR = new Parcelable.Creator<FrequentlyDestCard>() {
        @Override
        public FrequentlyDestCard createFromParcel(Parcel source) {
            return new FrequentlyDestCard(source, null);
        }

        @Override
        public FrequentlyDestCard[] newArray(int size) {
            return new FrequentlyDestCard[size];
        }
    };
    @DatabaseField(columnName = "change_count")
    private int changeCount;
    @DatabaseField(columnName = "card_no")
    @Encrypted
    private String cardNo;
    @DatabaseField(canBeNull = false, columnName = "pin_time")
    private long pinTime = 0;
    @DatabaseField(columnName = "used_count")
    private int usedCount;
    /**
     * Generated by the database on insert, so a new card keeps 0 until it is saved or copyId or
     * setId sets it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "is_ap_card")
    private boolean isApCard;
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved;
    /**
     * Marked canBeNull = false, though as a primitive long it always has a value (0 unless set).
     */
    @DatabaseField(canBeNull = false, columnName = "lastUsageTime")
    private long lastUsageTime;
    @DatabaseField(columnName = "title_en")
    private String titleEn;
    @DatabaseField(columnName = "title_fa")
    private String titleFa;

    /**
     * The marker argument is ignored; this exists only to forward to the Parcel constructor.
     */
    public FrequentlyDestCard(Parcel source, DefaultConstructorMarker marker) {
        this(source);
    }

    /**
     * A new card starts with usedCount 1 and changeCount 0, not removed and not an AP card.
     */
    public FrequentlyDestCard() {
        this.changeCount = 0;
        this.usedCount = 0 + 1 ;
        this.isRemoved = false;
        this.isApCard = false;
    }

    /**
     * The defaults set first are all overwritten below by values read in writeToParcel's order:
     * id, cardNo, titleEn, titleFa, isDefault as an int, lastUsageTime, pinTime, changeCount,
     * usedCount, isRemoved byte, isApCard byte.
     */
    public FrequentlyDestCard(Parcel source) {

        this.changeCount = 0;
        this.usedCount = 0 + 1 ;
        this.isRemoved = false;
        this.isApCard = false;
        this.id = source.readLong();
        this.cardNo = source.readString();
        this.titleEn = source.readString();
        this.titleFa = source.readString();
        this.isDefault = source.readInt() == 1;
        this.lastUsageTime = source.readLong();
        this.pinTime = source.readLong();
        this.changeCount = source.readInt();
        this.usedCount = source.readInt();
        // Only a byte equal to 1 counts as removed; any other byte, for example 2, reads as false.
        boolean removed = true;
        if (source.readByte() != (byte) 1) {
            removed = false;
        }
        this.isRemoved = removed;
        this.isApCard = source.readByte() == (byte) 1;
    }

    /**
     * Duplicates every field, id included, so the copy maps to the same database row as the
     * source.
     */
    public FrequentlyDestCard(FrequentlyDestCard card) {

        this.changeCount = 0;
        this.usedCount = 0 + 1 ;
        this.isRemoved = false;
        this.isApCard = false;
        this.id = card.id;
        this.cardNo = card.cardNo;
        this.titleEn = card.titleEn;
        this.titleFa = card.titleFa;
        this.isDefault = card.isDefault;
        this.lastUsageTime = card.lastUsageTime;
        this.pinTime = card.pinTime;
        this.changeCount = card.changeCount;
        this.usedCount = card.usedCount;
        this.isRemoved = card.isRemoved;
        this.isApCard = card.isApCard;
    }

    @Override
    public boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void setName(String name, boolean isFa) {
        if (isFa) {
            this.titleFa = name;
        } else {
            this.titleEn = name;
        }
    }

    /**
     * Returns a single entry, the Persian title and card number joined by a space; a null title
     * shows as the text null, e.g. "null 1234".
     */
    @Override
    public ArrayList getItems() {
        ArrayList values = new ArrayList();
        values.add(this.titleFa + " " + this.cardNo);
        return values;
    }

    /**
     * Only the id is taken from the other object, and it must be a FrequentlyDestCard or the cast
     * throws.
     */
    @Override
    public void assign(Object other) {
        copyId((FrequentlyDestCard) other);
    }

    @Override
    public FrequentlyDestCard copy() {
        return new FrequentlyDestCard(this);
    }

    public void copyId(FrequentlyDestCard source) {
        this.id = source.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChangeCount() {
        return this.changeCount;
    }

    @Override
    public String getName(boolean isFa) {
        if (isFa) {
            return this.titleFa;
        }
        return this.titleEn;
    }

    public boolean isApCard() {
        return this.isApCard;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String getValue() {
        return this.cardNo;
    }

    public long getLastUsageTime() {
        return this.lastUsageTime;
    }

    public long getPinTime() {
        return this.pinTime;
    }

    public int getUsedCount() {
        return this.usedCount;
    }

    public boolean isSameCard(FrequentlyDestCard card) {
        return false;
    }

    public boolean isRemoved() {
        return this.isRemoved;
    }

    /**
     * Sets the card number that getValue returns and getItems shows.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setApCard(boolean apCard) {
        this.isApCard = apCard;
    }

    public void setLastUsageTime(long lastUsageTime) {
        this.lastUsageTime = lastUsageTime;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }

    /**
     * Changes only the in-memory flag; the stored row changes only when the entity is written
     * back.
     */
    public void setRemoved(boolean removed) {
        this.isRemoved = removed;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cardNo);
        dest.writeString(this.titleEn);
        dest.writeString(this.titleFa);
        dest.writeInt(this.isDefault ? 1 : 0);
        dest.writeLong(this.lastUsageTime);
        dest.writeLong(this.pinTime);
        dest.writeInt(this.changeCount);
        dest.writeInt(this.usedCount);
        dest.writeByte((byte) (this.isRemoved ? 1 : 0));
        dest.writeByte((byte) (this.isApCard ? 1 : 0));
    }
}
