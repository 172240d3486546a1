package com.cyvirel.app.mvp.payment;

import app.payment.rows.PaymentView;
import app.resources14.Reporter;

/**
 * Wallet view whose getPresenter returns the wallet holder.
 */
public interface WalletPaymentView extends Reporter, PaymentView {

    WalletPaymentWayHolder getPresenter();

    void showProgress(boolean show);

    /**
     * Shows or hides the wallet way on the payment screen.
     */
    void setWalletWayVisible(boolean show);

}
