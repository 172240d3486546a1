/*
 * Injection entry point that fills a WalletWithdrawCardActivationActivity's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletWithdrawCardComponent {
    void injectActivity(WalletWithdrawCardActivationActivity walletWithdrawCardActivationActivity);
}
