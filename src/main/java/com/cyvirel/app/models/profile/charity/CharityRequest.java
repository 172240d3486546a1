/*
 * Request model for a charity donation that carries a merchant code, a service code and the
 * merchant name in two languages. Both name fields start as empty strings, so a request whose
 * names are never set gives the report blanks rather than null.
 */
package com.cyvirel.app.models.profile.charity;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

/**
 * Gson maps these fields by the snake_case names, and the request is sent under DonateCharity.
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
		// The type and title are fixed here, so every instance is a DonateCharity request titled
		// with the charity string.
		super(RequestType.DonateCharity.INSTANCE, R.string.title_charity);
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
	public String[] getExtraKeys() {
		// The two codes become strings in merchant-then-service order. For example, merchant 12
		// and service 3 give the keys "12" and "3".
		return new String[]{
				StringUtils.toStringOrEmpty(Integer.valueOf(getMerchantCode())),
				StringUtils.toStringOrEmpty(Integer.valueOf(getServiceCode())),

		};
	}
}
