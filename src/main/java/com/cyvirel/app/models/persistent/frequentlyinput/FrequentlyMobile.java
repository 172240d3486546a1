package com.cyvirel.app.models.persistent.frequentlyinput;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.frequently.FrequentlyNumber;

import java.util.ArrayList;

import app.AppComponent;

import resources.StringIds;

/**
 * hold information for instance mobile phone number also important information
 * of number recommendation, i.e type of operator
 */
@DatabaseTable(tableName = "FrequentlyMobiles")
public final class FrequentlyMobile implements FrequentlyNumber {
	/**
	 * unique id for instance saving
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	/**
	 * instance mobile number value
	 */
	@DatabaseField(canBeNull = false, columnName = "mobile_no")
	private String mobileNo;
	/**
	 * instance mobile number owner name in persian
	 */
	@DatabaseField(columnName = "mobile_owner_name_fa")
	private String mobileOwnerNameFa;
	/**
	 * instance mobile number owner name in english
	 */
	@DatabaseField(columnName = "mobile_owner_name_en")
	private String mobileOwnerNameEn;
	/**
	 * if this field is true, this instance is customized as favorite one by
	 * user
	 */
	@DatabaseField(columnName = "is_default")
	private boolean isDefault;

	/**
	 * represent operator of mobile number by int code
	 */
	@DatabaseField(columnName = "operator_code")
	private int operatorCode;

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
	 * no-arg constructor used by ormlite
	 */
	public FrequentlyMobile() {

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

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOperatorCode(int operatorCode) {
		this.operatorCode = operatorCode;
	}

	/* End of Getter-Setter */

	@Override
	public void setName(String name, boolean fa) {
		if (fa)
			this.mobileOwnerNameFa = name;
		else
			this.mobileOwnerNameEn = name;
	}

	/**
	 * Uses the defaulted names. A number saved with no owner names therefore gets a key of the
	 * number followed by the resource label twice.
	 */
	@Override
	public ArrayList<String> getItems() {
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(this.mobileNo + " " + this.getOwnerNameEnOrDefault() + " " + this.getOwnerNameFaOrDefault());
		return ret;
	}

	@Override
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isDuplicate(FrequentlyMobile f) {
		return false;
	}

	/**
	 * Returns the stored name as is, which may be null or empty. getName applies the fallback
	 * label instead.
	 */
	public String getMobileOwnerName(boolean fa) {
		return fa ? this.mobileOwnerNameFa : this.mobileOwnerNameEn;
	}

	/**
	 * get mobile owner name in persian if it is empty, resolve the label from resources
	 */
	public final String getOwnerNameFaOrDefault() {
		// A null or empty Persian name falls back to the lbl_report_mobile resource label, which
		// is the same label the English variant uses. This needs AppComponent.getContext() to
		// return a usable context.
		return TextUtils.isEmpty(this.mobileOwnerNameFa) ? AppComponent.getContext()
				.getResources().getString(StringIds.lbl_report_mobile) : this.mobileOwnerNameFa;
	}

	/**
	 * get mobile owner name in english if it is empty, resolve the label from resources
	 */
	public final String getOwnerNameEnOrDefault() {
		return TextUtils.isEmpty(this.mobileOwnerNameEn) ? AppComponent.getContext()
				.getResources().getString(StringIds.lbl_report_mobile) : this.mobileOwnerNameEn;
	}

	/**
	 * Not included in getSearchKeys, so the operator cannot be searched on.
	 */
	@Override
	public int getOperatorCode() {
		return this.operatorCode;
	}

	@Override
	public String getValue() {
		return this.mobileNo;
	}

	/**
	 * Because of the fallback, this never returns the raw null or empty name. Use
	 * getMobileOwnerName for the stored value.
	 */
	@Override
	public String getName(boolean fa) {
		return fa ? getOwnerNameFaOrDefault() : getOwnerNameEnOrDefault();
	}

	/* Parcelable Implementation */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * operatorCode sits between the isDefault byte and changeCount. The Parcel constructor must
	 * read it in that same position.
	 */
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

	/**
	 * Constructor for deserialization
	 */
	public FrequentlyMobile(Parcel in) {
		// Reads mirror writeToParcel field for field and type for type.
		id = in.readLong();
		mobileNo = in.readString();
		mobileOwnerNameFa = in.readString();
		mobileOwnerNameEn = in.readString();
		isDefault = in.readByte() != 0;
		operatorCode = in.readInt();
		changeCount = in.readInt();
		isRemoved = in.readByte() == 1;
	}

	public static final Parcelable.Creator<FrequentlyMobile> CREATOR = new Parcelable.Creator<FrequentlyMobile>() {
		@Override
		public FrequentlyMobile createFromParcel(Parcel in) {
			return new FrequentlyMobile(in);
		}

		@Override
		public FrequentlyMobile[] newArray(int size) {
			return new FrequentlyMobile[size];
		}
	};
	/* End of Parcelable Implementation */

	@Override
	public boolean isDefault() {
		return this.isDefault;
	}
}
