/*
 * Settings presenter operations: showing settings, enabled state, new intents, title, amount and
 * fee formatting, and setting an amount.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Intent;

public interface WalletSettingContract {

    void showSettings();

    boolean isEnabled();

    void onNewIntent(Intent intent);

    String getTitle();

    String formatFee(Long charge);

    String formatAmount(Long amount);

    void setAmount(Long amount);
}
