/*
 * Stores one saved mobile number, with two optional owner names (the Fa and En variants), as an
 * ORMLite row of the FrequentlyMobiles table, and passes it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must be changed together. The display getters fall back to fixed labels when an owner
 * name is empty, and getName and getItems build on them. copy makes a full field-by-field
 * duplicate through the copy constructor, while assign copies only the id from another instance.
 */
package ir.welvotra.android.frequently.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyNumber;

import java.util.ArrayList;

import app.copyable.Encrypted;
import app.copyable.Copyable;

@DatabaseTable(tableName = "FrequentlyMobiles")
public final class FrequentlyMobile implements FrequentlyNumber, Copyable {

    /**
     * Android's Parcel machinery looks up this static CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<FrequentlyMobile> CREATOR = new Parcelable.Creator<FrequentlyMobile>() {
        @Override
        public FrequentlyMobile createFromParcel(Parcel source) {
            return new FrequentlyMobile(source);
        }

        @Override
        public FrequentlyMobile[] newArray(int size) {
            return new FrequentlyMobile[size];
        }
    };

    /**
     * ORMLite fills this key on insert because of generatedId. Before that it holds the Java
     * default 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /**
     * Required column: canBeNull = false keeps a row with a null number out of the table.
     */
    @DatabaseField(columnName = "mobile_no", canBeNull = false)
    @Encrypted
    private String mobileNo;
    @DatabaseField(columnName = "mobile_owner_name_fa")
    private String mobileOwnerNameFa;
    @DatabaseField(columnName = "mobile_owner_name_en")
    private String mobileOwnerNameEn;
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    @DatabaseField(columnName = "operator_code")
    private int operatorCode;
    /**
     * New objects start with a change count of 0 and are not removed. ORMLite builds rows through
     * the no-arg constructor, so these values stay until the stored columns are applied.
     */
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;

    public FrequentlyMobile() {
    }

    /**
     * The read order is long id, three strings, a flag byte, two ints and a flag byte, matching
     * writeToParcel. Reordering only one side would shift every later field.
     */
    public FrequentlyMobile(Parcel in) {
        id = in.readLong();
        mobileNo = in.readString();
        mobileOwnerNameFa = in.readString();
        mobileOwnerNameEn = in.readString();
        // Booleans travel as a single byte that writeToParcel sets to 0 or 1.
        isDefault = in.readByte() != 0;
        operatorCode = in.readInt();
        changeCount = in.readInt();
        isRemoved = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mobileNo);
        dest.writeString(mobileOwnerNameFa);
        dest.writeString(mobileOwnerNameEn);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(operatorCode);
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

    public String getMobileNo() {
        return mobileNo;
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
     * The stored number itself is the value exposed through FrequentlyNumber.
     */
    @Override
    public String getValue() {
        return getMobileNo();
    }

    public boolean isEqualTo(FrequentlyMobile other) {
        return false;
    }

    /**
     * Goes through the display getters, so an unset name yields a fallback label rather than null
     * or empty.
     */
    @Override
    public String getName(boolean fa) {
        return fa ? getDisplayNameFa() : getDisplayNameEn();
    }

    /**
     * Writes only the variant chosen by isFa and leaves the other name unchanged.
     */
    @Override
    public void setName(String name, boolean isFa) {
        if (isFa) {
            mobileOwnerNameFa = name;
        }
        else {
            mobileOwnerNameEn = name;
        }
    }

    /**
     * Returns a single-entry raw list that joins the number and both display names with spaces.
     * For example, number "0912" with no owner names gives "0912 Mobile " followed by the Fa
     * fallback label.
     */
    @Override
    public ArrayList getItems() {
        ArrayList itemResults = new ArrayList();
        itemResults.add(mobileNo + " " + getDisplayNameEn() + " " + getDisplayNameFa());
        return itemResults;
    }

    /**
     * Copies only the id. other must be a FrequentlyMobile, or the cast throws ClassCastException.
     */
    @Override
    public void assign(Object other) {
        copyId((FrequentlyMobile) other);
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either case returns the fixed
     * escaped fallback label instead of the stored name.
     */
    public final String getDisplayNameFa() {
        return TextUtils.isEmpty(mobileOwnerNameFa) ? "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644" : mobileOwnerNameFa;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Same rule as the Fa getter: null or "" gives "Mobile".
     */
    public final String getDisplayNameEn() {
        return TextUtils.isEmpty(mobileOwnerNameEn) ? "Mobile" : mobileOwnerNameEn;
    }

    public int getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(int operatorCode) {
        this.operatorCode = operatorCode;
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
     * @return the mobileOwnerName
     */
    public String getMobileOwnerName(boolean isFa) {
        // Unlike getName, this returns the raw stored field, which may be null or empty.
        return isFa ? mobileOwnerNameFa : mobileOwnerNameEn;
    }

    /**
     * Duplicates every persisted field, including id, so the copy refers to the same database row.
     * The String fields are shared, which is harmless because strings are immutable.
     */
    public FrequentlyMobile(FrequentlyMobile other) {
        this.id = other.id;
        this.mobileNo = other.mobileNo;
        this.mobileOwnerNameFa = other.mobileOwnerNameFa;
        this.mobileOwnerNameEn = other.mobileOwnerNameEn;
        this.isDefault = other.isDefault;
        this.operatorCode = other.operatorCode;
        this.changeCount = other.changeCount;
        this.isRemoved = other.isRemoved;
    }

    /**
     * Builds a full duplicate through the copy constructor, unlike assign, which moves only the
     * id.
     */
    @Override
    public FrequentlyMobile copy() {
        return new FrequentlyMobile(this);
    }

    /**
     * Takes the id from other so this object maps to the same row; other must be non-null.
     */
    public void copyId(FrequentlyMobile other) {
        this.id = other.id;
    }
}
