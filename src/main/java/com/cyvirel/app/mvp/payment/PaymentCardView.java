package com.cyvirel.app.mvp.payment;

import android.content.Intent;

import app.dialog2.MessageDialog;


/**
 * Card view. Unlike PaymentWayView, it has no presenter getter.
 */
public interface PaymentCardView {
    /**
     * Shows or hides the direct-debit way on the payment screen.
     */
    void setDirectDebitWayVisible(boolean show);

    void showLoading();

    void launchForResult(Intent intent, int requestCode, int resultCode);

    void showMessage(MessageDialog messageDialog);

    void setSyncEnabled(boolean enabled);

    void hideProgress();

    void finish();

    void setResult(int resultCode, Intent data);

    /**
     * True once the hosting screen is closing; the presenter then stops driving this view.
     */
    boolean isViewClosed();

    void startActivityForResult(Intent intent, int requestCode);

    void goBack();

    void clearInput();
}
