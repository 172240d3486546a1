/*
 * Injection entry point that fills a WalletSettingFragment's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletFragmentComponent {
    void injectFragment(WalletSettingFragment walletSettingFragment);
}
