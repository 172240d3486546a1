package com.cyvirel.app.mvp.payment;

import android.content.Intent;

import app.dialog2.MessageDialog;


/**
 * Wallet view whose getPresenter returns the wallet holder.
 */
public interface WalletPaymentView {
    WalletPaymentWayHolder getWalletPaymentWayHolder();

    /**
     * Shows or hides the wallet way on the payment screen.
     */
    void setWalletWayVisible(boolean show);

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
