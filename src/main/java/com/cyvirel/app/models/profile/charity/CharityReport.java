/*
 * Builds the display text and report rows for a charity donation from a CharityRequest, and reads
 * nothing from the response. The merchant name is picked by the current locale language. It feeds
 * the header, the title, the single specific row and the placeholder text. The status icon is
 * looked up among drawable resources by merchant code, with a fixed fallback. Multi-line texts are
 * joined with newlines and empty parts are skipped.
 */
package com.cyvirel.app.models.profile.charity;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;
import com.dorlerio.aspardproject.app.R;

import android.content.Context;

import app.text.StringUtils;

import java.util.Collections;
import java.util.List;

public class CharityReport extends AbsReport<CharityRequest, AbsResponse> {
	public CharityReport(Context context, CharityRequest request) {
		super(context, request);
	}

	private String getMerchantName() {
		// Only the exact language code "fa" selects the Fa name; every other language gets the En
		// name.
		if (locale.getCurrentLanguage().equals("fa")) {
			return getRequest().getMerchantNameFa();
		} else {
			return getRequest().getMerchantNameEn();
		}
	}

	@Override
	public String getTitle() {
		//line 1: Payment Info
		//line 2: Price
		return StringUtils.joinSkipEmpty("\n",
				getHeaderText(),
				getAmountDescription());
	}

	@Override
	public String getHeaderText() {
		return StringUtils.joinSkipEmpty("\n",
				getRequest().getDisplayName(context),
				getMerchantName());
	}

	@Override
	public List<ReportRow> getSpecificRows() {
		return Collections.singletonList(
				new ReportRow(
						context.getString(R.string.lbl_report_charity),
						getMerchantName()
				)
		);
	}

	@Override
	public int getStatusIcon() {
		// For merchant code 12 this looks for a drawable named ic_charity_12. getIdentifier
		// returns 0 when no such resource exists, and that case falls back to the generic icon.
		String drawableName = "ic_charity_" + getRequest().getMerchantCode();
		int iconResourceId = context.getResources().getIdentifier(drawableName,
				"drawable", context.getPackageName());
		if (iconResourceId <= 0) {
			iconResourceId = R.drawable.icon9;
		}

		return iconResourceId;
	}

	@Override
	public String getPlaceholderText() {
		// The first line is the charity-for-amount label, then the formatted amount and the
		// currency unit. The second line is the merchant name, which is dropped when it is empty.
		return StringUtils.joinSkipEmpty("\n",
				context.getString(R.string.title_charity_for_amount)
						+ CurrencyUtils.formatNumber(StringUtils.toStringOrEmpty(getRequest().getAmount())) + " "
						+ context.getString(R.string.amount_unit_irr),
				getMerchantName());
	}

	@Override
	public String getPlaceholderSubtitle() {
		// Same amount text as the placeholder, but under the plain charity title and without the
		// merchant name.
		return StringUtils.joinSkipEmpty("\n", context.getString(R.string.title_charity),
				CurrencyUtils.formatNumber(StringUtils.toStringOrEmpty(getRequest().getAmount())) + " "
						+ context.getString(R.string.amount_unit_irr)
		);
	}
}
