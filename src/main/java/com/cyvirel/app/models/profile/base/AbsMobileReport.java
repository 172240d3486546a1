/*
 * Base report for requests tied to a mobile number. It takes the status icon and the subtitle from
 * the request's mobile operator, falling back to MobileOperators.none when the request resolves to
 * no operator.
 */
package com.cyvirel.app.models.profile.base;

import android.content.Context;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import app.mobileoperator.catalog.MobileOperators;

public abstract class AbsMobileReport<T extends AbsMobileRequest, R extends AbsResponse>
        extends AbsReport<T, R> {

    public AbsMobileReport(Context context, AbsMobileRequest request) {
        super(context, request);
    }

    /**
     * A missing operator falls back to MobileOperators.none, so the icon is never read from null.
     */
    @Override
    public int getStatusIcon() {
        MobileOperator mobileOperator = getRequest().getMobileOperator();
        if (mobileOperator == null) {
            mobileOperator = MobileOperators.none;
        }

        return mobileOperator.getDefaultMainIconRes();
    }

    /**
     * Applies the same none fallback as getStatusIcon and returns the operator's getIcon value as
     * the subtitle text.
     */
    @Override
    public String getSubtitle() {
        MobileOperator mobileOperator = getRequest().getMobileOperator();
        if (mobileOperator == null) {
            mobileOperator = MobileOperators.none;
        }

        return mobileOperator.getIcon();
    }
}
