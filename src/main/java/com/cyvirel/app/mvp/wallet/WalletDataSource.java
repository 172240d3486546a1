package com.cyvirel.app.mvp.wallet;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.ArrayList;

/**
 * What the withdraw screen reads from its presenter: init info texts, saved card, bank options and
 * limits, plus load and submit; getOptions returns a raw ArrayList, so elements are unchecked.
 */
public interface WalletDataSource {

    void loadInitInfo();

    void submitWithdraw();

    String getDescription();

    String getInfoText();

    String getHelpText();

    String getPageTitle();

    String getBannerUrl();

    UserCard getSavedCard();

    ArrayList getOptions();

    String getBalanceText();

    long getWithdrawLimit();
}
