/*
 * Turns a MobilePhoneBillPaymentRequest into report texts and rows for a mobile or landline bill
 * payment. Each method picks the mobile or the phone wording by whether the number begins with 09.
 * The bill type adds its own title or row only when its title resource id is positive.
 * getHeaderText, getTitle and getRequestDescription give the text forms, while getExtraRows and
 * getSpecificRows give the row lists for the payment screen and the report.
 */
package com.cyvirel.app.models.profile.bill;

import app.text.StringUtils;

import android.content.Context;

import com.cyvirel.app.models.bill.MobileBillType;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;

import java.util.ArrayList;
import java.util.List;

import app.payment.rows.PaymentInfoRow;

public class MobileBillReport extends AbsReport<MobilePhoneBillPaymentRequest, AbsResponse> {

    public MobileBillReport(Context context, MobilePhoneBillPaymentRequest request) {
        super(context, request);
    }

    /**
     * Returns empty for a missing bill type, or for one whose title resource id is 0 or negative.
     * joinSkipEmpty then drops it from the joined text.
     */
    public final String getBillTypeTitle() {
        if (getRequest().getBillType() == null ||
                getRequest().getBillType().getTitleResourceId() <= 0) {

            return "";
        }

        return context.getString(getRequest().getBillType().getTitleResourceId());
    }

    @Override
    public String getHeaderText() {
        String title;
        String mobileNumber;
        // A number such as 09123456789 gets the mobile bill title and the mobile number label.
        // Anything else, such as a number starting with 021, gets the phone wording.
        if (getRequest().getMobileNumber().startsWith("09")) {
            title = context.getString(StringResourceIds.title_mobile_bill_payment);
            mobileNumber = context.getString(StringResourceIds.ap_general_mobile_number);
        } else {
            title = context.getString(StringResourceIds.title_phone_bill_payment);
            mobileNumber = context.getString(StringResourceIds.ap_general_phone_number);
        }

        // Joins up to three lines: the payment title, the bill type title and "label : number".
        // The bill type line disappears when getBillTypeTitle is empty.
        return StringUtils.joinSkipEmpty("\n", title, getBillTypeTitle(),
                mobileNumber + " : " + getRequest().getMobileNumber());
    }

    @Override
    public String getTitle() {
        String mobileNumber;
        if (getRequest().getMobileNumber().startsWith("09")) {
            mobileNumber = context.getString(StringResourceIds.ap_general_mobile_number);
        } else {
            mobileNumber = context.getString(StringResourceIds.ap_general_phone_number);
        }

        // Unlike the header, this leaves out the payment title and appends the amount description
        // as the last line.
        return StringUtils.joinSkipEmpty("\n", getBillTypeTitle(),
                mobileNumber + " : " + getRequest().getMobileNumber(),
                getAmountDescription());
    }

    @Override
    public String getRequestDescription() {
        String title;
        if (getRequest().getMobileNumber().startsWith("09")) {
            title = context.getString(StringResourceIds.title_mobile_bill_payment);
        } else {
            title = context.getString(StringResourceIds.title_phone_bill_payment);
        }
        return title;
    }

    @Override
    public List<PaymentInfoRow> getExtraRows() {
        List<PaymentInfoRow> rows = new ArrayList<>();

        String mobileNumber;
        if (getRequest().getMobileNumber().startsWith("09")) {
            mobileNumber = context.getString(StringResourceIds.ap_general_mobile_number);
        } else {
            mobileNumber = context.getString(StringResourceIds.ap_general_phone_number);
        }

        // The bill type row comes first and is added only for a positive title resource id. Labels
        // here end with a colon, unlike the ReportRow labels in getSpecificRows.
        MobileBillType mobileBillType = getRequest().getBillType();
        if (mobileBillType.getTitleResourceId() > 0) {
            rows.add(new PaymentInfoRow(context.getString(StringResourceIds.lbl_report_bill_type) + ":",
                    context.getString(mobileBillType.getTitleResourceId()), false));
        }

        rows.add(new PaymentInfoRow(mobileNumber + ":", getRequest().getMobileNumber(), false));

        return rows;
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        List<ReportRow> rows = new ArrayList<>(2);

        MobileBillType mobileBillType = getRequest().getBillType();
        if (mobileBillType.getTitleResourceId() > 0) {
            rows.add(new ReportRow(context.getString(StringResourceIds.lbl_report_bill_type),
                    context.getString(mobileBillType.getTitleResourceId())));
        }

        String mobileNumber;
        if (getRequest().getMobileNumber().startsWith("09")) {
            mobileNumber = context.getString(StringResourceIds.ap_general_mobile_number);
        } else {
            mobileNumber = context.getString(StringResourceIds.ap_general_phone_number);
        }
        // The number row is tagged RowType.MOBILE for mobile and phone numbers alike; only its
        // label changes.
        rows.add(new ReportRow(ReportRow.RowType.MOBILE,
                mobileNumber, getRequest().getMobileNumber()));
        return rows;
    }
}
