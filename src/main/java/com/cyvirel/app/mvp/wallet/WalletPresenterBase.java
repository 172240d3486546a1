/*
 * Abstract presenter base that passes the LanguageManager to Presenter; subclasses supply every
 * WalletPresenterContract method.
 */
package com.cyvirel.app.mvp.wallet;

import app.resources11.Presenter;
import app.base.LanguageManager;

public abstract class WalletPresenterBase extends Presenter implements WalletPresenterContract {
    public WalletPresenterBase(LanguageManager languageManager) {
        super(languageManager);
    }
}
