/*
 * Abstract presenter that passes the LanguageManager to Presenter and leaves
 * MobileBillPresenterView's three operations to subclasses.
 */
package com.cyvirel.app.mvp.bill;

import app.base.LanguageManager;

import app.resources11.Presenter;

public abstract class MobileBillPresenterBase extends Presenter implements
        MobileBillPresenterView {

    public MobileBillPresenterBase(LanguageManager presenterFactory) {
        super(presenterFactory);
    }
}
