/*
 * View contract for a paged statement list: statements with a has-next flag, loading and refresh
 * state, and error, message, empty and title displays.
 */
package com.cyvirel.app.mvp.wallet;

import java.util.ArrayList;

import app.resources14.Reporter;

public interface WalletStatementsView extends Reporter {
    void showStatementError(String errorMessage);

    void showStatements(boolean hasNext, ArrayList statements);

    void hideLoading();

    void showLoading();

    void setRefreshing(boolean refreshing);

    void showStatementMessage(String message);

    void showStatementEmpty();

    void showStatementTitle(String message);
}
