/*
 * Screen contract for mobile bill entry, extending Reporter: the presenter pushes amount, phone,
 * bill type, operator, title and loading state into it and reads back the bill type and account
 * id.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;

import com.cyvirel.app.models.bill.MobileBillType;

import app.resources14.Reporter;

public interface MobileBillView extends Reporter {

    void setAmount(long amount);

    void setPhoneNumber(String phoneNumber);

    /**
     * isPhoneNumber chooses which input shows the error.
     */
    void showInputError(String errorMsg, boolean isPhoneNumber);

    void showBillTypeDialog();

    void setBillType(MobileBillType type);

    MobileBillType getBillType();

    void setTitle2(String acc);

    void setOperatorName(String operatorName);

    void clearInputs();

    void startActivity(Intent intent);

    Long getAccountId();

    void setBillId(String billId);

    void showMessage(String message);

    void setLoading(boolean loading);
}
