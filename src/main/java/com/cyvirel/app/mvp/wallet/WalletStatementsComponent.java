/*
 * Injection entry point that fills a WalletStatementsReportActivity's fields.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletStatementsComponent {
    void injectActivity(WalletStatementsReportActivity walletStatementsReportActivity);
}
