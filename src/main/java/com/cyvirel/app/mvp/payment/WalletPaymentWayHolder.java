package com.cyvirel.app.mvp.payment;

import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;

import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;

/**
 * Wallet counterpart of PaymentWayHolder. The user's choice arrives through onWalletPayment.
 */
public interface WalletPaymentWayHolder {

    PaymentFlowController getLogic();

    void onWalletPayment(boolean cardPayment, PaymentWayDataModel paymentWayDataModel);
}
