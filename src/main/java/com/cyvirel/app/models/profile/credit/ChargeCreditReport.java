package com.cyvirel.app.models.profile.credit;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import common.base.support.util.text.ImageHelper;
import core.kit.base.format.AmountFormatter;

import java.util.Collections;
import java.util.List;

public class ChargeCreditReport extends AbsReport<ChargeCreditRequest, ChargeCreditResponse> {
	public ChargeCreditReport(Context context, ChargeCreditRequest request) {
		super(context, request);
	}

	@Override
	public String getDBReportByRequest() {
//		line 1: Supplier name
//		line 2: Price
		return ImageHelper.joinNonEmpty("\n",
				getSupplierName(),
				getDBAmountDetails());
	}

	@Override
	public String getPaymentInfo() {
		//build  payment info
		//line 1: service name
		//line 2: Supplier name
		return ImageHelper.joinNonEmpty(
				"\n",
				getRequest().getName(context),
				getSupplierName());
	}

	/**
	 * Either part stays empty when there is no response, no overall amount or no usable
	 * description.
	 */
	private String getOverallErrorMessage() {
		String overAllMessage = "";
		String extraDescription = "";
		if (getResponse() != null) {
			if (!ImageHelper.isEmpty(getResponse().getOverallAmount())) {
				overAllMessage = context.getString(
						R.string.credit_charge_overal,
						AmountFormatter.format(getResponse().getOverallAmount()));
			}

			// The value "N" counts as no description and is dropped like an empty one.
			if (!ImageHelper.isEmpty(getResponse().getExtraDescription()) &&
					!ImageHelper.isEqual("N", getResponse().getExtraDescription())) {
				extraDescription = getResponse().getExtraDescription();
			}
		}

		return ImageHelper.joinNonEmpty("\n", overAllMessage, extraDescription);
	}

	private String getSupplierName() {
		String supplierName = "";
		// With no supplier or an unnamed one this returns an empty string rather than a bare
		// label.
		if (getRequest().getSelectedSupplier() != null &&
				!ImageHelper.isEmpty(getRequest()
						.getSelectedSupplier()
						.getSupplierName())) {
			supplierName = context.getString(R.string.supplier_name) + " : "
					+ getRequest().getSelectedSupplier().getSupplierName();
		}
		return supplierName;
	}

	@Override
	public String getServerMessage() {
		// Overall amount and description lines follow the server's own message.
		return ImageHelper.joinNonEmpty("\n", super.getServerMessage(), getOverallErrorMessage());
	}

	@Override
	public List<ReportFragment.ReportRow> getPaymentInfoRows() {
		// Assumes a selected supplier is set; unlike getSupplierName, nothing guards a null one
		// here.
		return Collections.singletonList(
				new ReportFragment.ReportRow(
						context.getString(R.string.lbl_report_supplier_name),
						getRequest().getSelectedSupplier().getSupplierName()
				)
		);
	}
}
