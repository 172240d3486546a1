package com.cyvirel.app.mvp.credit;

import android.content.Context;

import creditmvp.CreditPresenter;
import creditmvp.CreditView;

/**
 * Presenter of the credit menu page: the page is attached from the start.
 */
public final class CreditPresenterImpl extends CreditPresenter {
    public CreditPresenterImpl(Context context, CreditView view) {
        attachView(context, view);
    }
}
