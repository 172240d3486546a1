/*
 * Response for a credit charge. When the status is the wallet-overall-debit code, it flags itself
 * and reads the overall amount and the extra description from the error details.
 */
package com.cyvirel.app.models.profile.credit;

import com.google.gson.annotations.SerializedName;
import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;

import com.cyvirel.app.webservices.api.StatusCode;

public class ChargeCreditResponse
		extends AbsResponse {
	@SerializedName("overall")
	public String overallAmount;
	@SerializedName("extra_description")
	public String extraDescription;
	/**
	 * Set only by the constructor, and it decides whether applyStrings reads the overall amount.
	 */
	public boolean isOverAll;

	public ChargeCreditResponse(ApiResponse responseObject) {
		super(responseObject);
		if (responseObject != null &&
				responseObject.getStatus() == StatusCode.WALLET_OVERALL_DEBIT.getCode()) {
			// The flag must be set before applyStrings runs, because applyStrings checks it before
			// reading index 0.
			isOverAll = true;
			applyStrings(responseObject.getErrorDetails());
		}
	}

	public String getOverallAmount() {
		return overallAmount;
	}

	public String getExtraDescription() {
		return extraDescription;
	}

	@Override
	public void applyStrings(String[] extraData) {
		if (isOverAll) {
			overallAmount = extraData[0];
		}
		// Index 1 is read whether or not the flag is set, so the array needs at least two entries.
		extraDescription = extraData[1];
	}
}
