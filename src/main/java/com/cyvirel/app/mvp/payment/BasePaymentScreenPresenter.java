/*
 * Abstract Presenter that declares PaymentPresenterApi but implements none of its methods, so a
 * concrete subclass must supply every one.
 */
package com.cyvirel.app.mvp.payment;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BasePaymentScreenPresenter extends Presenter implements PaymentPresenterApi {

    public BasePaymentScreenPresenter(LanguageManager languageManager) {
        super(languageManager);
    }

}
