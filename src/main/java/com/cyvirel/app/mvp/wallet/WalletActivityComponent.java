/*
 * Declares the one injection entry point that fills a WalletActivity's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletActivityComponent {
    void injectActivity(WalletActivity walletActivity);
}
