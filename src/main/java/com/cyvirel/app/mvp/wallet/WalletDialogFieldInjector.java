/*
 * Static setter that writes the statements presenter directly into the fragment's
 * walletStatementsPresenter field.
 */
package com.cyvirel.app.mvp.wallet;

public abstract class WalletDialogFieldInjector {
    public static void setPresenter(WalletStatementsFragment instance, WalletStatementsPresenter walletStatementsPresenter) {
        instance.walletStatementsPresenter = walletStatementsPresenter;
    }
}
