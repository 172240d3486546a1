/*
 * Injection entry point that fills a WalletStatementsFragment's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletDialogComponent {
    void injectDialog(WalletStatementsFragment walletStatementsFragment);
}
