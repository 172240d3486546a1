/*
 * View contract for a list screen: items, their count, a title, loading state and messages.
 */
package com.cyvirel.app.mvp.wallet;

import java.util.ArrayList;

import app.resources14.Reporter;

public interface WalletListView extends Reporter {
    void showItems(ArrayList items);

    void showCount(int count);

    void showTitle(String title);

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
