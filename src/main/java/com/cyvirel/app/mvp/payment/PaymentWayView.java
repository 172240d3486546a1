package com.cyvirel.app.mvp.payment;

import app.payment.rows.PaymentView;
import app.resources14.Reporter;

/**
 * View for the payment-way screen, paired with a PaymentWayHolder.
 */
public interface PaymentWayView extends Reporter, PaymentView {

    PaymentWayHolder getPresenter();

    void showProgress(boolean show);

    /**
     * Shows or hides the apsan-credit way on the payment screen.
     */
    void setApsanCreditWayVisible(boolean show);

}
