/*
 * Abstract Presenter base whose constructor only hands the LanguageManager to Presenter, adding
 * nothing else.
 */
package com.cyvirel.app.mvp.payment;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseReportPresenter extends Presenter {
    public BaseReportPresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
