/*
 * Payment screen contract that adds code, amount and number input, name and number display,
 * progress and errors to PaymentView and Reporter.
 */
package com.cyvirel.app.mvp.wallet;

import app.dialog2.MessageDialog;
import app.payment.rows.PaymentView;
import app.resources14.Reporter;

public interface WalletPaymentView extends PaymentView, Reporter {

    void showName(String name);

    @Override
    void hideProgress();

    void showError(String errorMessage);

    String getCode();

    void showProgress();

    Long getAmount();

    String getNumber();

    void showNumber(String number);

    void bindData(MessageDialog md);
}
