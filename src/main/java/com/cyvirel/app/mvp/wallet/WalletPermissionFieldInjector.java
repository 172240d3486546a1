/*
 * Static setter that puts the permission presenter into the fragment's
 * walletPermissionSettingPresenter field.
 */
package com.cyvirel.app.mvp.wallet;

public abstract class WalletPermissionFieldInjector {
    public static void setRouter(WalletPermissionSettingFragment instance, WalletPermissionPresenter presenter) {
        instance.walletPermissionSettingPresenter = presenter;
    }
}
