package com.cyvirel.app.models.profile.charity;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

import common.base.support.util.text.ImageHelper;

/**
 * Gson maps these fields by the snake_case names, and the request is sent under DONATE_CHARITY.
 */
public class CharityRequest extends AbsRequest {
	@SerializedName("merchant_code")
	public int merchantCode;
	@SerializedName("service_code")
	public int serviceCode;
	@SerializedName("merchant_name_fa")
	public String merchantNameFa = "";
	@SerializedName("merchant_name_en")
	public String merchantNameEn = "";

	public CharityRequest() {
		super(OpCode.DONATE_CHARITY, R.string.title_charity);
	}

	public int getMerchantCode() {
		return merchantCode;
	}

	public String getMerchantNameEn() {
		return merchantNameEn;
	}

	public String getMerchantNameFa() {
		return merchantNameFa;
	}

	public int getServiceCode() {
		return serviceCode;
	}

	public void setMerchantCode(int mMerchantCode) {
		this.merchantCode = mMerchantCode;
	}

	public void setMerchantNameEn(String mMerchantNameEn) {
		this.merchantNameEn = mMerchantNameEn;
	}

	public void setMerchantNameFa(String mMerchantNameFa) {
		this.merchantNameFa = mMerchantNameFa;
	}

	public void setServiceCode(int mServiceCode) {
		this.serviceCode = mServiceCode;
	}

	@Override
	public String[] toExtraData() {
		// Only the two codes go out, merchant first, then service; the names stay local.
		return new String[]{
				ImageHelper.toSafeString(Integer.valueOf(getMerchantCode())),
				ImageHelper.toSafeString(Integer.valueOf(getServiceCode())),

		};
	}
}
