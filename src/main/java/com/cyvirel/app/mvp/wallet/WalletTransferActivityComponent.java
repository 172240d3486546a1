/*
 * Injection entry point that fills a WalletTransferActivity's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletTransferActivityComponent {
    void injectActivity(WalletTransferActivity walletTransferActivity);
}
