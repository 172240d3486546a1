package com.cyvirel.app.models.profile.credit;

import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

public class PayByCreditResponse
		extends AbsResponse<IResponseExtraData,IResponseErrorExtraData> {
	public PayByCreditResponse(ResponseObject responseObject) {
		super(responseObject, IResponseExtraData.class);
	}

	public String getRemainedCredit() {
		return remainedCredit;
	}

	public String remainedCredit;

	/**
	 * extraData[0] is the remaining credit, so an empty array throws; the card response overrides
	 * this to skip it.
	 */
	@Override
	public void initByExtraData(String[] extraData) {
		remainedCredit = extraData[0];
	}
}
