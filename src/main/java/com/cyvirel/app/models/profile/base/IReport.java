/*
 * Declares the text and row views a report must give on top of IResponseReport; AbsReport
 * implements all of them except getDBReportByRequest, getPaymentInfo and getPaymentInfoRows.
 */
package com.cyvirel.app.models.profile.base;

import com.cyvirel.app.mvp.payment.ReportFragment;

import java.util.List;

public interface IReport<R extends AbsResponse> extends IResponseReport<R> {
    String getDBReportByRequest();

    String getAmountDetail();

    CharSequence getPaymentInfo();

    List<ReportFragment.ReportRow> getPaymentInfoRows();

    String getDBAmountDetails();

    String getDialogMessage();

    List<ReportFragment.ReportRow> getReportRows();
    List<ReportFragment.ReportRow> getReportDescription();
}
