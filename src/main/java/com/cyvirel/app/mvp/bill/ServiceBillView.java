/*
 * Contract that ServiceBillPanelFragment fulfils: getting and setting bill and payment ids,
 * showing dialogs, per-field errors and the easy-to-use prompt, and launching activities; it
 * extends Reporter.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;

public interface ServiceBillView extends Reporter {
    String getPaymentId();

    String getBillId();

    void setBillId(String text);

    void showDialog(MessageDialog messageDialog);

    void setPaymentId(String text);

    void startActivity(Intent intent);

    void showBillIdError(String error);

    void showPaymentIdError(String error);

    void showEasyToUseDialog(String text);
}
