/*
 * Abstract Presenter that takes on WalletPaymentWayHolder. WalletChargePresenter extends it and
 * supplies getLogic and onWalletPayment.
 */
package com.cyvirel.app.mvp.payment;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseWalletPresenter extends Presenter implements WalletPaymentWayHolder {

    public BaseWalletPresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
