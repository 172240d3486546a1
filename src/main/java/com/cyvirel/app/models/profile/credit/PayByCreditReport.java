package com.cyvirel.app.models.profile.credit;

import android.content.Context;

import com.cyvirel.app.models.profile.base.AbsReport;
import com.cyvirel.app.mvp.payment.ReportFragment;
import com.dorlerio.aspardproject.app.R;

import common.base.support.util.text.ImageHelper;
import core.payment.app.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public final class PayByCreditReport extends AbsReport<PayByCreditRequest, PayByCreditResponse> {
	public PayByCreditReport(Context context, PayByCreditRequest request) {
		super(context, request);
	}

	/**
	 * Each line always carries its label, even when the value is unset.
	 */
	private String getMobileNoMessage() {
		return context.getString(R.string.mobile_no) + " : " +
				getRequest().getMobileNo();
	}

	private String getPaymentIdMessage() {
		return context.getString(R.string.payment_id) + " : " +
				getRequest().getPaymentId();
	}

	/**
	 * Unlike the charge-credit report, a selected supplier is required; a null one throws.
	 */
	private String getSupplierName() {
		return context.getString(R.string.supplier_name) + " : " +
				getRequest()
						.getSelectedSupplier()
						.getSupplierName();
	}

	@Override
	public String getDBReportByRequest() {
		// Stored order is supplier, payment id, mobile, then amount.
		return ImageHelper.joinNonEmpty("\n",
				getSupplierName(),
				getPaymentIdMessage(),
				getMobileNoMessage(),
				getDBAmountDetails());
	}

	@Override
	public String getPaymentInfo() {
		return ImageHelper.joinNonEmpty("\n",
				getRequest().getName(context),
				getSupplierName(),
				getPaymentIdMessage(),
				getMobileNoMessage());
	}

	@Override
	public List<ReportFragment.ReportRow> getPaymentInfoRows() {
		// Capacity 4 covers the three fixed rows plus the optional remaining-credit row.
		List<ReportFragment.ReportRow> rows = new ArrayList<>(4);
		rows.add(new ReportFragment.ReportRow(
				context.getString(R.string.lbl_report_supplier_name),
				getRequest().getSelectedSupplier().getSupplierName()
		));
		rows.add(new ReportFragment.ReportRow(
				context.getString(R.string.lbl_report_payment_id),
				getRequest().getPaymentId()
		));
		rows.add(new ReportFragment.ReportRow(
				context.getString(R.string.lbl_report_mobile),
				getRequest().getMobileNo()
		));

		// The credit row appears only once a response exists and reports a non-empty balance.
		if (getResponse() != null &&
				!ImageHelper.isEmpty(getResponse().getRemainedCredit())) {
			rows.add(new ReportFragment.ReportRow(
					context.getString(R.string.remaining_credit),
					CurrencyFormatter.format(context, getResponse().getRemainedCredit())
			));
		}
		return rows;
	}
}
