/*
 * Settings view contract for opening a typed setting page and showing boolean setting values.
 */
package com.cyvirel.app.mvp.wallet;

import android.os.Bundle;

public interface WalletSettingView {
    void openSettingPage(WalletSettingActivity.WalletSettingPageType type, Bundle data, boolean withResult);

    void showSettingValue(String key, boolean value);
}
