/*
 * Single callback that shows one Statement as a transaction.
 */
package com.cyvirel.app.mvp.wallet;

import app.wallet.Statement;

public interface WalletTransactionView {
    void showTransaction(Statement statement);
}
