/*
 * Abstract presenter that passes its LanguageManager up to Presenter and leaves ServiceBillView2's
 * operations to subclasses.
 */
package com.cyvirel.app.mvp.bill;

import app.base.LanguageManager;

import app.resources11.Presenter;

public abstract class BillPresenterBase extends Presenter implements ServiceBillView2 {

    public BillPresenterBase(LanguageManager presenterFactory) {
        super(presenterFactory);
    }
}
