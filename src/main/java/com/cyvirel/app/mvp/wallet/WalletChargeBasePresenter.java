/*
 * Abstract presenter base that passes the LanguageManager to Presenter and leaves every
 * WalletChargeView method to subclasses.
 */
package com.cyvirel.app.mvp.wallet;

import app.resources11.Presenter;
import app.base.LanguageManager;

public abstract class WalletChargeBasePresenter extends Presenter implements WalletChargeView {
    public WalletChargeBasePresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
