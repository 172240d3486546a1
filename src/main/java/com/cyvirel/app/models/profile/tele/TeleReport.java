/*
 * Builds the display and share text and rows for an obneto payment from its TeleRequest and, once
 * set, its TeleResponse. The header, extra rows and merchant line helpers read only the request.
 * getTitle depends on whether a response is set: without one it assembles request lines itself,
 * and with one it uses getSpecificRowsText, which renders getSpecificRows as "label: value" lines.
 * getDetailsText, getFullText and getSpecificRows read the response directly, so they expect it to
 * be set. Every text is joined with newlines by joinSkipEmpty, so parts returned as "" drop out.
 */
package com.cyvirel.app.models.profile.tele;

import app.payment.rows.PaymentInfoRow;
import app.resources3.StringResourceIds;
import app.text.StringUtils;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.ReportRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Report for a obneto. Merchant, payment id and mobile come from the request; company name,
 * RRN and server message come from the response.
 */
public final class TeleReport extends AbsReport<TeleRequest, TeleResponse> {

    public TeleReport(Context context, TeleRequest request) {
        super(context, request);
    }

    @Override
    public String getHeaderText() {
        String txt = "";
        // Order is business title, merchant code, merchant name, payment id, distributor mobile;
        // each optional part becomes "" when its request field is empty.
        txt = StringUtils.joinSkipEmpty("\n",
            context.getString(StringResourceIds.ap_telepardaz_business_title),
                getMerchantCodeLine(),
                getMerchantNameLine(),
            StringUtils.isEmpty(getRequest().getPaymentId()) ?
                "" : context.getString(StringResourceIds.payment_id) + ": " + getRequest().getPaymentId(),
            StringUtils.isEmpty(getRequest().getDistributorMobileNo()) ?
                "" : context.getString(StringResourceIds.lbl_report_distributor_mobile) + ": " + getRequest().getDistributorMobileNo());
        return txt;
    }

    /**
     * Returns "" when the merchant name is empty, so newline joins drop the line; getTitle and
     * getFullText reuse it.
     */
    public final String getMerchantNameLine () {
        return StringUtils.isEmpty(getRequest().getMerchantName()) ?
                "" : context.getString(StringResourceIds.merchant_name) + ": " + getRequest().getMerchantName();
    }

    /**
     * Unlike getTitle and getFullText, which always print the merchant code label, this line is ""
     * when the code is empty.
     */
    public final String getMerchantCodeLine () {
        return !StringUtils.isEmpty(getRequest().getMerchantCode()) ?
                context.getString(StringResourceIds.ap_telepardaz_merchant_code) + ": " + getRequest().getMerchantCode() : "";
    }

    @Override
    public String getTitle() {
        // Example with no response: code "123", company name "X" and an empty payment id give a
        // first line "<merchant code label>: 123 (<merchant label> X)" and no payment id line; the
        // reason line from the request's response status appears only while no response is set.
        String txt = "";
        // Unlike the header, the merchant code line is always present before a response is set, even
        // with an empty code. It gets a "(merchant name)" suffix only when the request's company name
        // is non-empty. Once a response is set, the specific rows text carries these lines instead.
        txt = StringUtils.joinSkipEmpty("\n",
                getResponse() != null ? "" : context.getString(StringResourceIds.ap_telepardaz_merchant_code) + ": " + getRequest().getMerchantCode() + (getRequest().getMerchantCompanyName() != null && !getRequest().getMerchantCompanyName().isEmpty() ? " (" + (context.getString(StringResourceIds.merchant) + " ") + getRequest().getMerchantCompanyName() + ")" : ""),
                getResponse() != null ? "" : getMerchantNameLine(),
                getResponse() != null || StringUtils.isEmpty(getRequest().getPaymentId()) ? "" : context.getString(StringResourceIds.payment_id) + ": " + getRequest().getPaymentId(),
                getResponse() != null || StringUtils.isEmpty(getRequest().getDistributorMobileNo()) ? "" : context.getString(StringResourceIds.lbl_report_distributor_mobile) + ": " + getRequest().getDistributorMobileNo(),
                getSpecificRowsText(),
                getResponse() == null && !StringUtils.isEmpty(getRequest().getResponseStatus()) ? (context.getString(StringResourceIds.ap_telepardaz_reason) + ": " + getRequest().getResponseStatus()) : "");
        return txt;
    }

    /**
     * The specific rows as "label: value" lines; "" before a response is set (getSpecificRows reads
     * the response's company name).
     */
    public final String getSpecificRowsText() {
        if (getResponse() == null) {
            return "";
        }
        List<String> lines = new ArrayList<>();
        for (Object item : getSpecificRows()) {
            // getSpecificRows fills the list only with ReportRow objects, which this cast relies
            // on.
            ReportRow row = (ReportRow) item;
            lines.add(row.label + ": " + row.value);
        }
        return StringUtils.joinSkipEmpty("\n", lines.toArray());
    }

    @Override
    public String getDetailsText() {
        String txt = "";
        // The company name comes from the response here, not the request, and its label is
        // followed by " : " rather than ": "; the server message is added without a label.
        txt = StringUtils.joinSkipEmpty("\n",
                getResponse() != null &&
                getResponse().getMerchantCompanyName() != null &&
                !getResponse().getMerchantCompanyName().isEmpty() ?
                        (context.getString(StringResourceIds.merchant) + " : " + getResponse().getMerchantCompanyName()) : "",
                StringUtils.isEmpty(getResponse().getRrn()) ? "" : context.getString(StringResourceIds.lbl_report_rrn) + ": " + getResponse().getRrn(),
                !StringUtils.isEmpty(getResponse().getServerMessage()) ?
                    getResponse().getServerMessage() : "");
        return txt;
    }

    @Override
    public String getFullText() {
        String txt = "";
        // The merchant code line is always present, even for an empty code, and the order differs
        // from the header: reason and server message come before the payment id, and the RRN is
        // last.
        txt = StringUtils.joinSkipEmpty("\n",
                context.getString(StringResourceIds.ap_telepardaz_business_title),
                context.getString(StringResourceIds.ap_telepardaz_merchant_code) + ": " + getRequest().getMerchantCode(),
                getMerchantNameLine(),
            StringUtils.isEmpty(getRequest().getDistributorMobileNo()) ?
                "" : context.getString(StringResourceIds.lbl_report_distributor_mobile) + ": "
                + getRequest().getDistributorMobileNo(),
            StringUtils.isEmpty(getRequest().getResponseStatus()) ?
                "" : context.getString(StringResourceIds.ap_telepardaz_reason) + ": "
                + getRequest().getResponseStatus(),
            StringUtils.isEmpty(getResponse().getServerMessage()) ?
                "" : getResponse().getServerMessage(),
                StringUtils.isEmpty(getRequest().getPaymentId()) ?
                        "" : context.getString(StringResourceIds.payment_id) + ": " + getRequest().getPaymentId(),
                !StringUtils.isEmpty(getResponse().getRrn()) ? context.getString(StringResourceIds.lbl_report_rrn) + ": " + getResponse().getRrn() : "");
        return txt;
    }

    @Override
    public List getExtraRows() {
        // Labels here end in a colon, unlike the ReportRow labels in getSpecificRows; merchant
        // code and name rows pass false as the third argument, while payment id and mobile rows
        // pass true.
        List<PaymentInfoRow> rows = new ArrayList<>();
        if (!StringUtils.isEmpty(getRequest().getMerchantCode())) {
            rows.add(new PaymentInfoRow(context.getString(StringResourceIds.ap_telepardaz_merchant_code) + ":", getRequest().getMerchantCode(), false));
        }
        if (!StringUtils.isEmpty(getRequest().getMerchantName())) {
            rows.add(new PaymentInfoRow(context.getString(StringResourceIds.merchant_name) + ":", getRequest().getMerchantName(), false));
        }
        if (!StringUtils.isEmpty(getRequest().getPaymentId())) {
            rows.add(new PaymentInfoRow(context.getString(StringResourceIds.payment_id) + ":", getRequest().getPaymentId(), true));
        }
        if (!StringUtils.isEmpty(getRequest().getDistributorMobileNo())) {
            rows.add(new PaymentInfoRow(context.getString(StringResourceIds.lbl_report_distributor_mobile) + ":", getRequest().getDistributorMobileNo(), true));
        }
        return rows;
    }

    @Override
    public List getSpecificRows() {
        List list = new ArrayList();

        // The merchant code row is always added; when the response's company name is non-empty its
        // value gets a suffix, so code "123" with company "X" becomes "123 (<merchant label> X)".
        // A null code is rendered by string concatenation as the text null.
        list.add(new ReportRow(context.getString(StringResourceIds.ap_telepardaz_merchant_code), getRequest().getMerchantCode() + (getResponse().getMerchantCompanyName() != null && !getResponse().getMerchantCompanyName().isEmpty() ? " (" + (context.getString(StringResourceIds.merchant) + " ") + getResponse().getMerchantCompanyName() + ")" : "")));

        if (!StringUtils.isEmpty(getRequest().getMerchantName())) {
            list.add(new ReportRow(context.getString(StringResourceIds.merchant_name), getRequest().getMerchantName()));
        }

        if (!StringUtils.isEmpty(getRequest().getPaymentId())) {
            // This row uses the lbl_report_payment_id label, whereas the header and title use
            // payment_id.
            list.add(new ReportRow(context.getString(StringResourceIds.lbl_report_payment_id), getRequest().getPaymentId()));
        }

        if (!StringUtils.isEmpty(getRequest().getDistributorMobileNo())) {
            list.add(new ReportRow(context.getString(StringResourceIds.lbl_report_distributor_mobile), getRequest().getDistributorMobileNo()));
        }

        // The reason row shows the request's "rs" value, which defaults to "" and so is skipped
        // until set.
        if (!StringUtils.isEmpty(getRequest().getResponseStatus())) {
            list.add(new ReportRow(context.getString(StringResourceIds.ap_telepardaz_reason), getRequest().getResponseStatus()));
        }

        return list;
    }
}
