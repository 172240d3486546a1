/*
 * Produces the texts and rows shown for a credit charge by combining the request's selected
 * supplier with details from a ChargeCreditResponse. The supplier line is left out when there is
 * no supplier or no supplier name. The description adds an overall-amount message and an extra
 * description, but only when a response is present. Parts are joined with newlines and empty ones
 * are skipped.
 */
package com.cyvirel.app.models.profile.credit;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;
import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

import java.util.Collections;
import java.util.List;

public class ChargeCreditReport extends AbsReport<ChargeCreditRequest, ChargeCreditResponse> {
	public ChargeCreditReport(Context context, ChargeCreditRequest request) {
		super(context, request);
	}

	@Override
	public String getTitle() {
//		line 1: Supplier name
//		line 2: Price
		return StringUtils.joinSkipEmpty("\n",
				getSupplierName(),
				getAmountDescription());
	}

	@Override
	public String getHeaderText() {
		//build  payment info
		//line 1: service name
		//line 2: Supplier name
		return StringUtils.joinSkipEmpty(
				"\n",
				getRequest().getDisplayName(context),
				getSupplierName());
	}

	/**
	 * Both parts start empty, so without a response the result is empty and adds nothing to the
	 * description.
	 */
	private String getOverallErrorMessage() {
		String overAllMessage = "";
		String extraDescription = "";
		if (getResponse() != null) {
			if (!StringUtils.isEmpty(getResponse().getOverallAmount())) {
				overAllMessage = context.getString(
						R.string.credit_charge_overal,
						CurrencyUtils.formatNumber(getResponse().getOverallAmount()));
			}

			// An extra description of exactly "N" counts as having no description.
			if (!StringUtils.isEmpty(getResponse().getExtraDescription()) &&
					!StringUtils.equalsNullSafe("N", getResponse().getExtraDescription())) {
				extraDescription = getResponse().getExtraDescription();
			}
		}

		return StringUtils.joinSkipEmpty("\n", overAllMessage, extraDescription);
	}

	/**
	 * Returns an empty string rather than a label with a blank name, so joinSkipEmpty drops the
	 * whole line.
	 */
	private String getSupplierName() {
		String supplierName = "";
		if (getRequest().getSelectedSupplier() != null &&
				!StringUtils.isEmpty(getRequest()
						.getSelectedSupplier()
						.getSupplierName())) {
			supplierName = context.getString(R.string.supplier_name) + " : "
					+ getRequest().getSelectedSupplier().getSupplierName();
		}
		return supplierName;
	}

	@Override
	public String getDescription() {
		// The base description comes first, and the overall message follows on a new line only
		// when it is non-empty.
		return StringUtils.joinSkipEmpty("\n", super.getDescription(), getOverallErrorMessage());
	}

	@Override
	public List<ReportRow> getSpecificRows() {
		// The row value is the bare supplier name, without the label that getSupplierName adds.
		return Collections.singletonList(
				new ReportRow(
						context.getString(R.string.lbl_report_supplier_name),
						getRequest().getSelectedSupplier().getSupplierName()
				)
		);
	}
}
