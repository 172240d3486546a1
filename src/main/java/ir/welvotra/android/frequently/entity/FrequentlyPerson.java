/*
 * Holds one saved person record, made up of a name, an optional national code, a birth date stored
 * as a long, and default and removal flags, both as an ORMLite row of the FrequentlyPerson table
 * and as a Parcelable. The Parcel constructor and writeToParcel share a fixed order that differs
 * from the field declaration order, and both must be edited together. The name is a single value,
 * so the language flag passed to getName and setName has no effect. getValue exposes the national
 * code rather than the name.
 */
package ir.welvotra.android.frequently.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

@DatabaseTable(tableName = "FrequentlyPerson")
public final class FrequentlyPerson implements FrequentlyInput, GsonSerialization {
    /**
     * Android uses this CREATOR to rebuild instances; it delegates to the Parcel constructor and
     * allocates typed arrays.
     */
    public static final Parcelable.Creator<FrequentlyPerson> CREATOR = new Parcelable.Creator<FrequentlyPerson>() {
        @Override
        public FrequentlyPerson createFromParcel(Parcel source) {
            return new FrequentlyPerson(source);
        }

        @Override
        public FrequentlyPerson[] newArray(int size) {
            return new FrequentlyPerson[size];
        }
    };

    /**
     * ORMLite assigns this key on insert; until then it is 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "name", canBeNull = false)
    private String name;
    @DatabaseField(columnName = "national_code")
    private String nationalCode;
    /**
     * Required column holding a plain long; a row cannot be stored without it.
     */
    @DatabaseField(columnName = "birth_date", canBeNull = false)
    private long birthDate;
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    /**
     * New objects start with a change count of 0 and are not removed, until ORMLite applies the
     * stored columns.
     */
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    public FrequentlyPerson() {
    }

    /**
     * Reads id, then birthDate, name, nationalCode, the default byte, changeCount and the removed
     * byte, matching writeToParcel exactly. birthDate sits second here, not in its declaration
     * position.
     */
    public FrequentlyPerson(Parcel in) {
        id = in.readLong();
        birthDate = in.readLong();
        name = in.readString();
        nationalCode = in.readString();
        isDefault = in.readByte() != 0;
        changeCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(birthDate);
        dest.writeString(name);
        dest.writeString(nationalCode);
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

    /**
     * The fa flag is ignored; the one stored name serves both languages.
     */
    @Override
    public String getName(boolean fa) {
        return name;
    }

    /**
     * isFa is ignored, so a call with either flag overwrites the same single name.
     */
    @Override
    public void setName(String name, boolean isFa) {
        this.name = name;
    }

    public long getBirthDate() {
        return birthDate;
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

    public String getNationalCode() {
        return nationalCode;
    }

    public boolean isEqualTo(FrequentlyPerson other) {
        return false;
    }

    /**
     * The national code, not the name, is the value exposed through FrequentlyInput. It may be
     * null, because its column allows null.
     */
    @Override
    public String getValue() {
        return nationalCode;
    }

    /**
     * Returns a one-entry raw list of the name and national code joined by a space. For example,
     * name "N" and code "123" give "N 123".
     */
    @Override
    public ArrayList getItems() {
        ArrayList itemResults = new ArrayList();
        itemResults.add(name + " " + nationalCode);
        return itemResults;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * @return the changeCount
     */
    public int getChangeCount() {
        return changeCount;
    }

    /**
     * Nothing in this class increments the counter, so callers set it explicitly.
     */
    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }
}
