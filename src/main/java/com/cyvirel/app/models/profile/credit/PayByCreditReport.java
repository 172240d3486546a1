/*
 * Formats a pay-by-credit transaction for display. It uses the request's supplier, payment id and
 * mobile number, plus the remaining credit from the response. The labelled supplier, payment-id
 * and mobile lines feed both the title and the header. The report rows repeat the bare values and
 * add a remaining-credit row only when the response carries one.
 */
package com.cyvirel.app.models.profile.credit;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.core.currency.CurrencyUtils;
import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PayByCreditReport extends AbsReport<PayByCreditRequest, PayByCreditResponse> {
	public PayByCreditReport(Context context, PayByCreditRequest request) {
		super(context, request);
	}

	private String getMobileNoMessage() {
		return context.getString(R.string.mobile_no) + " : " +
				getRequest().getMobileNo();
	}

	private String getPaymentIdMessage() {
		return context.getString(R.string.payment_id) + " : " +
				getRequest().getPaymentId();
	}

	private String getSupplierName() {
		return context.getString(R.string.supplier_name) + " : " +
				getRequest()
						.getSelectedSupplier()
						.getSupplierName();
	}

	@Override
	public String getTitle() {
		// Title order is supplier, payment id, mobile number, then the amount description from the
		// base class.
		return StringUtils.joinSkipEmpty("\n",
				getSupplierName(),
				getPaymentIdMessage(),
				getMobileNoMessage(),
				getAmountDescription());
	}

	@Override
	public String getHeaderText() {
		// The header leads with the request's display name and leaves out the amount.
		return StringUtils.joinSkipEmpty("\n",
				getRequest().getDisplayName(context),
				getSupplierName(),
				getPaymentIdMessage(),
				getMobileNoMessage());
	}

	@Override
	public List<ReportRow> getSpecificRows() {
		// A capacity of 4 covers the three fixed rows plus the optional remaining-credit row.
		List<ReportRow> rows = new ArrayList<>(4);
		rows.add(new ReportRow(
				context.getString(R.string.lbl_report_supplier_name),
				getRequest().getSelectedSupplier().getSupplierName()
		));
		rows.add(new ReportRow(
				context.getString(R.string.lbl_report_payment_id),
				getRequest().getPaymentId()
		));
		rows.add(new ReportRow(
				context.getString(R.string.lbl_report_mobile),
				getRequest().getMobileNo()
		));

		// This row is skipped when there is no response yet or remainedCredit is empty; otherwise
		// the value is formatted as rial text.
		if (getResponse() != null &&
				!StringUtils.isEmpty(getResponse().getRemainedCredit())) {
			rows.add(new ReportRow(
					context.getString(R.string.remaining_credit),
					CurrencyUtils.formatRialText(context, getResponse().getRemainedCredit())
			));
		}
		return rows;
	}
}
