/*
 * Injection entry point that fills a WalletReportFragment's fields; WalletHiltSheetFragment calls
 * it.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletTransferComponent {
    void injectPresenter(WalletReportFragment walletReportFragment);
}
