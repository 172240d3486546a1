/*
 * Pay-by-credit response that overrides applyStrings to ignore the extra strings, so
 * remainedCredit is not filled from them.
 */
package com.cyvirel.app.models.profile.credit;

import api.request.ApiResponse;

public class CreditPayByCardResponse extends PayByCreditResponse {
	public CreditPayByCardResponse(ApiResponse responseObject) {
		super(responseObject);
	}

    @Override
    public void applyStrings(String[] extraData) {

    }
}
