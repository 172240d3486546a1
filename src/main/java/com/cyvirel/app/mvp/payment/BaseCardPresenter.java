/*
 * Abstract Presenter base that CardPaymentPresenter extends. Its constructor only passes the
 * LanguageManager up to Presenter.
 */
package com.cyvirel.app.mvp.payment;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseCardPresenter extends Presenter {
    public BaseCardPresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
