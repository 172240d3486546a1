package com.cyvirel.app.models.profile.credit;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

import core.payment.app.web.status.StatusMessageResolver;

public class ChargeCreditResponse
		extends AbsResponse<IResponseExtraData,IResponseErrorExtraData> {
	@SerializedName("overall")
	public String overallAmount;
	@SerializedName("extra_description")
	public String extraDescription;
	public boolean isOverAll;

	public ChargeCreditResponse(ResponseObject responseObject) {
		super(responseObject,IResponseExtraData.class);
		// The extra data is parsed here only for the WALLET_OVERALL_DEBIT status.
		if (responseObject != null &&
				responseObject.getStatus() == StatusMessageResolver.WALLET_OVERALL_DEBIT) {
			isOverAll = true;
			initByExtraData(responseObject.getExtraData());
		}
	}

	public String getOverallAmount() {
		return overallAmount;
	}

	public String getExtraDescription() {
		return extraDescription;
	}

	@Override
	public void initByExtraData(String[] extraData) {
		// isOverAll stays false until the constructor body sets it, so only later calls read the
		// overall amount.
		if (isOverAll) {
			overallAmount = extraData[0];
		}
		// Expects at least two entries: [0] overall amount, [1] extra description.
		extraDescription = extraData[1];
	}
}
