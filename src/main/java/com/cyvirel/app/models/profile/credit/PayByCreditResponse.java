/*
 * Response for paying by credit that keeps the remaining credit, taken from the extra strings.
 */
package com.cyvirel.app.models.profile.credit;

import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;

public class PayByCreditResponse
		extends AbsResponse {
	public PayByCreditResponse(ApiResponse responseObject) {
		super(responseObject);
	}

	public String getRemainedCredit() {
		return remainedCredit;
	}

	public String remainedCredit;

	@Override
	public void applyStrings(String[] extraData) {
		// The first extra string is the remaining credit; the pay-by-card response overrides this
		// and skips it.
		remainedCredit = extraData[0];
	}
}
