package com.cyvirel.app.models.profile.credit;

import com.dorlerio.aspardproject.model.ResponseObject;

public class CreditPayByCardResponse extends PayByCreditResponse {
	public CreditPayByCardResponse(ResponseObject responseObject) {
		super(responseObject);
	}

    /**
     * Extra data is ignored, so remainedCredit is never filled from it.
     */
    @Override
    public void initByExtraData(String[] extraData) {

    }
}
