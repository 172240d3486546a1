/*
 * Defines the callbacks a wallet presenter drives on its screen for titles, messages, progress and
 * errors.
 */
package com.cyvirel.app.mvp.wallet;

import app.resources14.Reporter;

public interface WalletView extends Reporter {

    void showTitle(String title);

    void showMessage(String message);

    void hideProgress();

    void showProgress();

    void showErrorResource(int errorResourceId);
}
