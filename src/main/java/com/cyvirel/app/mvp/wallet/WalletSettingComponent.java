/*
 * Injection entry point that fills a WalletPermissionSettingFragment's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletSettingComponent {
    void injectPresenter(WalletPermissionSettingFragment walletPermissionSettingFragment);
}
