package com.cyvirel.app.mvp.payment;

import app.payment.rows.PaymentView;
import app.resources14.Reporter;

/**
 * Card view. Unlike PaymentWayView, it has no presenter getter.
 */
public interface PaymentCardView extends Reporter, PaymentView {

    void showProgress(boolean show);

    /**
     * Shows or hides the direct-debit way on the payment screen.
     */
    void setDirectDebitWayVisible(boolean show);

}
