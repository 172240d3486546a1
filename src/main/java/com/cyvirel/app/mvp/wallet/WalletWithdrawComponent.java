/*
 * Injection entry point that fills a WalletWithdrawActivity's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletWithdrawComponent {
    void injectActivity(WalletWithdrawActivity walletWithdrawActivity);
}
