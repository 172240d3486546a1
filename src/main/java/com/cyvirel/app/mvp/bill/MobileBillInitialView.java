/*
 * Contract for a mobile-bill start screen: reading the entered number, chosen contact and
 * operator, filling them in, toggling progress, and reporting field, inquiry and
 * operator-selection errors. It also launches activities and extends Reporter.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;

import app.resources14.Reporter;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

public interface MobileBillInitialView extends Reporter {
    String getMobileNumber();

    void setPhoneNumber(String mobileNumber);

    void setSelectedOperator(MobileOperator operator);

    void showProgress();

    void hideProgress();

    String getSelectedContactId();

    void showFieldError(String error, boolean focus);

    void startActivity(Intent intent);

    MobileOperator getSelectedOperator();

    void showInquiryError(String error, boolean showMobileOperator);

    void showOperatorNotSelectedError();
}
