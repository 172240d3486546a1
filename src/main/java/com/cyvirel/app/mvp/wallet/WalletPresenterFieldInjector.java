/*
 * Static setter that puts a StatementsPresenter into the report fragment's
 * walletStatementsReportPresenter field.
 */
package com.cyvirel.app.mvp.wallet;

public abstract class WalletPresenterFieldInjector {
    public static void setRouter(WalletReportFragment instance, StatementsPresenter presenter) {
        instance.walletStatementsReportPresenter = presenter;
    }
}
