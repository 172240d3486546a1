/*
 * Static setters that write the presenter and the ThemeController directly into the activation
 * activity's presenter and helper fields.
 */
package com.cyvirel.app.mvp.wallet;

import ui.theme.ThemeController;

public abstract class WalletWithdrawCardFieldInjector {
    public static void setPresenter(WalletWithdrawCardActivationActivity instance, WalletWithdrawCardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setDialogHelper(WalletWithdrawCardActivationActivity instance, ThemeController helper) {
        instance.helper = helper;
    }
}
