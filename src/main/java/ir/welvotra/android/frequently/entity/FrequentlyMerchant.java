/*
 * A saved merchant, stored through ORMLite in the FrequentlyMerchants table and passed between
 * components as a Parcelable. It holds a merchant code, English and Persian names, company id and
 * name, a unique merchant id, a default flag, a change counter and a removed flag. getValue
 * returns the unique merchant id rather than the merchant code. Its parcel layout differs from the
 * destination card's, with the Persian name before the English one and isDefault stored as a byte,
 * so the reader and writer here must stay in step.
 */
package ir.welvotra.android.frequently.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

@DatabaseTable(tableName = "FrequentlyMerchants")
public final class FrequentlyMerchant implements FrequentlyInput {
    public static final Parcelable.Creator<FrequentlyMerchant> CREATOR = new Parcelable.Creator<FrequentlyMerchant>() {
        @Override
        public FrequentlyMerchant createFromParcel(Parcel source) {
            return new FrequentlyMerchant(source);
        }

        @Override
        public FrequentlyMerchant[] newArray(int size) {
            return new FrequentlyMerchant[size];
        }
    };
    /**
     * The column is declared not null, so a merchant must have a code before it is saved.
     */
    @DatabaseField(canBeNull = false, columnName = "merchant_code")
    private String merchantCode;
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "is_default")
    private boolean isDefault;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;
    @DatabaseField(columnName = "merchant_company_id")
    private String merchantCompanyId = "";
    @DatabaseField(columnName = "merchant_company_name")
    private String merchantCompanyName = "";
    @DatabaseField(columnName = "merchant_name_en")
    private String merchantNameEn;
    @DatabaseField(columnName = "merchant_name_fa")
    private String merchantNameFa;
    @DatabaseField(columnName = "unique_merchant_id")
    private String uniqueMerchantId = "";

    /**
     * Reads in the same order writeToParcel writes: id, code, Persian name, English name,
     * isDefault byte, changeCount, isRemoved byte, company id, company name, unique merchant id.
     */
    public FrequentlyMerchant(Parcel source) {
        this.id = source.readLong();
        this.merchantCode = source.readString();
        this.merchantNameFa = source.readString();
        this.merchantNameEn = source.readString();
        boolean removed = false;
        // isDefault is true for any nonzero byte, but below isRemoved is true only for a byte
        // equal to 1, so a byte of 2 reads as default but not removed.
        this.isDefault = source.readByte() != (byte) 0;
        this.changeCount = source.readInt();
        if (source.readByte() == (byte) 1) {
            removed = true;
        }
        this.isRemoved = removed;
        this.merchantCompanyId = source.readString();
        this.merchantCompanyName = source.readString();
        this.uniqueMerchantId = source.readString();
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
            this.merchantNameFa = name;
        } else {
            this.merchantNameEn = name;
        }
    }

    /**
     * Returns one entry of code, English name and Persian name joined by spaces; a missing name
     * appears as the text null, e.g. "M1 null Shop".
     */
    @Override
    public ArrayList getItems() {
        ArrayList values = new ArrayList();
        values.add(this.merchantCode + " " + this.merchantNameEn + " " + this.merchantNameFa);
        return values;
    }

    /**
     * Leaves the code and names null and the company fields and unique id as empty strings.
     */
    public FrequentlyMerchant() {
    }

    public int getChangeCount() {
        return this.changeCount;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public String getMerchantCompanyId() {
        return this.merchantCompanyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMerchantCompanyName() {
        return this.merchantCompanyName;
    }

    @Override
    public String getName(boolean isFa) {
        if (isFa) {
            return this.merchantNameFa;
        }
        return this.merchantNameEn;
    }

    public String getUniqueMerchantId() {
        return this.uniqueMerchantId;
    }

    public long getId() {
        return this.id;
    }

    /**
     * The value is the unique merchant id, which is an empty string on a new object until it is
     * set.
     */
    @Override
    public String getValue() {
        return this.uniqueMerchantId;
    }

    public boolean isSameMerchant(FrequentlyMerchant merchant) {
        return false;
    }

    public boolean isRemoved() {
        return this.isRemoved;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantCompanyId(String merchantCompanyId) {
        this.merchantCompanyId = merchantCompanyId;
    }

    public void setMerchantCompanyName(String merchantCompanyName) {
        this.merchantCompanyName = merchantCompanyName;
    }

    /**
     * Updates only the in-memory flag; the stored row keeps its old value until the entity is
     * saved again.
     */
    public void setRemoved(boolean removed) {
        this.isRemoved = removed;
    }

    public void setUniqueMerchantId(String uniqueMerchantId) {
        this.uniqueMerchantId = uniqueMerchantId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.merchantCode);
        dest.writeString(this.merchantNameFa);
        dest.writeString(this.merchantNameEn);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeInt(this.changeCount);
        dest.writeByte((byte) (this.isRemoved ? 1 : 0));
        dest.writeString(this.merchantCompanyId);
        dest.writeString(this.merchantCompanyName);
        dest.writeString(this.uniqueMerchantId);
    }
}
