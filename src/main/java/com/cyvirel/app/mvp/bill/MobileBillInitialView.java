package com.cyvirel.app.mvp.bill;

import android.content.Intent;

import app.resources14.Reporter;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/**
 * View contract for the initial mobile bill panel. It carries the number, operator, owner name and
 * progress, plus error display.
 */
public interface MobileBillInitialView extends Reporter {
    String getMobileNumber();

    void setMobileNumber(String mobileNumber);

    void setOperator(MobileOperator operator);

    void showProgress();

    void hideProgress();

    String getOwnerName();

    void showInputError(String error, boolean focus);

    void startActivity(Intent intent);

    MobileOperator getSelectedOperator();

    void showNameError(String error, boolean focus);

    void resetForm();
}
