package com.cyvirel.app.models.profile.charity;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import android.content.Context;

import common.base.support.util.text.ImageHelper;
import core.kit.base.format.AmountFormatter;

import java.util.Collections;
import java.util.List;

public class CharityReport extends AbsReport<CharityRequest, AbsResponse> {
	public CharityReport(Context context, CharityRequest request) {
		super(context, request);
	}

	private String getMerchantName() {
		// Merchant names default to empty strings, so this returns null only if a setter stored
		// null.
		if (App.getLanguageManager().isPersian()) {
			return getRequest().getMerchantNameFa();
		} else {
			return getRequest().getMerchantNameEn();
		}
	}

	@Override
	public String getDBReportByRequest() {
		//line 1: Payment Info
		//line 2: Price
		return ImageHelper.joinNonEmpty("\n",
				getPaymentInfo(),
				getDBAmountDetails());
	}

	@Override
	public String getPaymentInfo() {
		return ImageHelper.joinNonEmpty("\n",
				getRequest().getName(context),
				getMerchantName());
	}

	@Override
	public List<ReportFragment.ReportRow> getPaymentInfoRows() {
		return Collections.singletonList(
				new ReportFragment.ReportRow(
						context.getString(R.string.lbl_report_charity),
						getMerchantName()
				)
		);
	}

	@Override
	public int getRecentIconResourceId() {
		// The icon is looked up by name, e.g. merchant code 12 gives "ic_charity_12".
		String drawableName = "ic_charity_" + getRequest().getMerchantCode();
		int iconResourceId = context.getResources().getIdentifier(drawableName,
				"drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so any merchant without its own
		// icon gets the generic one.
		if (iconResourceId <= 0) {
			iconResourceId = R.drawable.icon9;
		}

		return iconResourceId;
	}

	@Override
	public String getRepeatableItemDescription() {
		return ImageHelper.join("\n",
				context.getString(R.string.title_charity_for_amount)
						+ AmountFormatter.format(getRequest().getAmount()) + " "
						+ context.getString(R.string.amount_unit_irr),
				getMerchantName());
	}

	@Override
	public String getRepeatableItemTitle() {
		return ImageHelper.join("\n", context.getString(R.string.title_charity),
				AmountFormatter.format(getRequest().getAmount()) + " "
						+ context.getString(R.string.amount_unit_irr)
		);
	}
}
