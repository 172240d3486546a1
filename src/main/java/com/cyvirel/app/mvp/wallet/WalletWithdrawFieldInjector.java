/*
 * Static setter that puts the withdraw presenter into the activity's walletWithdrawPresenter
 * field.
 */
package com.cyvirel.app.mvp.wallet;

public abstract class WalletWithdrawFieldInjector {
    public static void setPresenter(WalletWithdrawActivity instance, WalletWithdrawPresenter presenter) {
        instance.walletWithdrawPresenter = presenter;
    }
}
