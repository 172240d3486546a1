/*
 * Records a merchant in the FrequentlyMerchants table through ORMLite. Each row holds a required
 * merchant code, Persian and English display names, the favorite, edit-count and removed flags,
 * and a company id, company name and unique merchant id that each start as empty strings. All ten
 * fields pass between Android components through writeToParcel and the Parcel constructor, which
 * use one fixed order. getValue returns the unique merchant id, not the merchant code, while
 * getSearchKeys builds one string from the code and both names.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;

/**
 * merchant information stored here
 */
@DatabaseTable(tableName = "FrequentlyMerchants")
public final class FrequentlyMerchant implements FrequentlyInput {
	/**
	 * unique id for instance saving
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	/**
	 * merchant code
	 */
	@DatabaseField(canBeNull = false, columnName = "merchant_code")
	private String merchantCode;
	/**
	 * merchant name in persian
	 */
	@DatabaseField(columnName = "merchant_name_fa")
	private String merchantNameFa;
	/**
	 * merchant name in english
	 */
	@DatabaseField(columnName = "merchant_name_en")
	private String merchantNameEn;
	/**
	 * if this field is true, this instance is customized as favorite one by
	 * user
	 */
	@DatabaseField(columnName = "is_default")
	private boolean isDefault;
	/**
	 * hold number of user edit count
	 */
	@DatabaseField(columnName = "change_count")
	private int changeCount = 0;
	/**
	 * is deactive recommendation for instance
	 */
	@DatabaseField(columnName = "is_removed")
	private boolean isRemoved = false;

	/**
	 * merchant company system id
	 */
	@DatabaseField(columnName = "merchant_company_id")
	private String merchantCompanyId = "";

	/**
	 * merchant company name
	 */
	@DatabaseField(columnName = "merchant_company_name")
	private String merchantCompanyName = "";

	/**
	 * unique merchant id
	 */
	@DatabaseField(columnName = "unique_merchant_id")
	private String uniqueMerchantId = "";

	/**
	 * no-arg constructor used by ormlite
	 */
	public FrequentlyMerchant() {
		/* Place holder for ormlite */
	}
	
	/* getter-setter */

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

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMerchantCompanyId() {
		return merchantCompanyId;
	}

	public boolean isDuplicate(FrequentlyMerchant tmp){
		return false;
	}

	public void setMerchantCompanyId(String merchantCompanyId) {
		this.merchantCompanyId = merchantCompanyId;
	}

	public String getMerchantCompanyName() {
		return merchantCompanyName;
	}

	public void setMerchantCompanyName(String merchantCompanyName) {
		this.merchantCompanyName = merchantCompanyName;
	}

	public String getUniqueMerchantId() {
		return uniqueMerchantId;
	}

	public void setUniqueMerchantId(String uniqueMerchantId) {
		this.uniqueMerchantId = uniqueMerchantId;
	}

	@Override
	public String getValue() {
		// Because uniqueMerchantId defaults to an empty string, a merchant saved with only a
		// merchant code returns an empty value here.
		return uniqueMerchantId;
	}
	
	@Override
	public String getName(boolean fa) {
		return fa ? this.merchantNameFa : this.merchantNameEn;
	}

	@Override
	public void setName(String name, boolean fa) {
		if (fa)
			this.merchantNameFa = name;
		else
			this.merchantNameEn = name;
	}

	@Override
	public ArrayList<String> getSearchKeys() {
		ArrayList<String> ret = new ArrayList<String>();
		// Joins the code, English name and Persian name with single spaces; the company fields and
		// unique id are left out. For example, code 12 with names A and B gives "12 A B", and a
		// missing name shows up as the text null.
		ret.add(this.merchantCode + " " + this.merchantNameEn + " "
				+ this.merchantNameFa);
		return ret;
	}

	/* End of Getter-Setter */

	/* Parcelable Implementation */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel order puts the three company and merchant-id strings last, after the
		// isRemoved byte. The Parcel constructor must read the fields in this same order.
		dest.writeLong(id);
		dest.writeString(merchantCode);
		dest.writeString(merchantNameFa);
		dest.writeString(merchantNameEn);
		dest.writeByte((byte) (isDefault ? 1 : 0));
		dest.writeInt(changeCount);
		dest.writeByte((byte)(isRemoved ? 1:0));
		dest.writeString(merchantCompanyId);
		dest.writeString(merchantCompanyName);
		dest.writeString(uniqueMerchantId);
	}

	/**
	 * Constructor for deserialization
	 */
	public FrequentlyMerchant(Parcel in) {
		id = in.readLong();
		merchantCode = in.readString();
		merchantNameFa = in.readString();
		merchantNameEn = in.readString();
		// isDefault accepts any nonzero byte, while isRemoved below accepts only a byte of 1; both
		// agree because writeToParcel writes only 0 or 1.
		isDefault = in.readByte() != 0;
		changeCount = in.readInt();
		isRemoved = in.readByte() == 1;
		// A string written as null by writeString is read back as null, so a field set to null
		// does not return to its empty-string default after a parcel round trip.
		merchantCompanyId = in.readString();
		merchantCompanyName = in.readString();
		uniqueMerchantId = in.readString();
	}

	/**
	 * The Android framework uses this to rebuild merchants from a Parcel. newArray returns an
	 * array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<FrequentlyMerchant> CREATOR = new Parcelable.Creator<FrequentlyMerchant>() {
		@Override
		public FrequentlyMerchant createFromParcel(Parcel in) {
			return new FrequentlyMerchant(in);
		}

		@Override
		public FrequentlyMerchant[] newArray(int size) {
			return new FrequentlyMerchant[size];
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
