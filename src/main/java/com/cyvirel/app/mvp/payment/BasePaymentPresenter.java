/*
 * Abstract Presenter that takes on PaymentWayHolder and leaves getLogic and onPaymentWay to
 * subclasses such as PaymentWayPresenter.
 */
package com.cyvirel.app.mvp.payment;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BasePaymentPresenter extends Presenter implements PaymentWayHolder {

    public BasePaymentPresenter(LanguageManager languageManager) {
        super(languageManager);
    }

}
