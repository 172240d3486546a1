/*
 * Presenter contract that PaymentWayView.getPresenter exposes: the flow controller and the call
 * that starts paying through this way.
 */
package com.cyvirel.app.mvp.payment;

import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;

import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;

public interface PaymentWayHolder {

    PaymentFlowController getLogic();

    void onPaymentWay(boolean cardPayment, PaymentWayDataModel paymentWayDataModel);
}
