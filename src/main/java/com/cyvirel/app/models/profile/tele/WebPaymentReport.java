/*
 * Builds the header, title, info rows and description rows of a web payment report from its
 * WebPaymentRequest alone. Title and description come from the request's language-dependent
 * getters, and no response fields are read.
 */
package com.cyvirel.app.models.profile.tele;

import app.text.StringUtils;

import android.content.Context;

import app.payment.rows.PaymentInfoRow;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.ReportRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebPaymentReport extends AbsReport<WebPaymentRequest, AbsResponse> {

    public WebPaymentReport(Context context, WebPaymentRequest request) {
        super(context, request);
    }

    @Override
    public String getHeaderText() {
        // The header puts the localized title and description on separate lines, using newline as
        // the join separator.
        return StringUtils.joinSkipEmpty("\n", getRequest().getTitle(), getRequest().getDescription());
    }

    @Override
    public String getTitle() {
        return StringUtils.joinSkipEmpty("\n", getRequest().getDescription(), getAmountDescription());
    }

    @Override
    public String getRequestDescription() {
        return getRequest().getTitle();
    }

    @Override
    public List<PaymentInfoRow> getExtraRows() {
        // Server-supplied payment parameters win whenever they hold at least one row. Only a null
        // or empty list falls back to a single unlabeled row with the description, and a null or
        // blank description then yields an empty list.
        if (getRequest().getPaymentParameters() != null && !getRequest().getPaymentParameters().isEmpty()) {
            return getRequest().getPaymentParameters();
        }

        List<PaymentInfoRow> list = new ArrayList<>();
        if (getRequest().getDescription() != null && !getRequest().getDescription().trim().isEmpty()) {
            list.add(new PaymentInfoRow(null, getRequest().getDescription(), false));
        }
        return list;
    }

    @Override
    public List<ReportRow> getSpecificRows() {
        return Collections.emptyList();
    }

    @Override
    public List<ReportRow> getDescriptionRows() {
        List<ReportRow> rows = new ArrayList<>(2);
        // The description row comes first with an empty label, and a null description is turned
        // into "" before it is stored. The base class rows follow it.
        rows.add(new ReportRow(ReportRow.RowType.DESCRIPTION,
                "", getRequest().getDescription() == null ? "" : getRequest().getDescription()));
        rows.addAll(super.getDescriptionRows());
        return rows;
    }
}
