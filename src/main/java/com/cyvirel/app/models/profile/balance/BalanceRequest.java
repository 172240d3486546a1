/*
 * Request for a balance inquiry, bound to the InquiryBalance request type and the balance display
 * title, with no fields of its own.
 */
package com.cyvirel.app.models.profile.balance;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsRequest;

import api.request.RequestType;

public final class BalanceRequest extends AbsRequest {
    public BalanceRequest() {
        super(RequestType.InquiryBalance.INSTANCE, StringResourceIds.title_display_balance);
    }
}
