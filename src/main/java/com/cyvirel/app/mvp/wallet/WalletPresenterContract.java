/*
 * Presenter operations for a wallet screen: balance get and set, title, card number, items,
 * progress, clearing data, starting and opening a page.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;

import java.util.List;

public interface WalletPresenterContract {
    String getCardNumber();

    void hideProgress();

    String getTitle();

    void showProgress();

    void setBalance(Long value);

    void clearData();

    void openPage(String url, Activity activity);

    void start();

    Long getBalance();

    List getItems();
}
