/*
 * Static setters that write injected values straight into WalletActivity fields, so those fields
 * must stay reachable from this package.
 */
package com.cyvirel.app.mvp.wallet;

import app.config5.ConfigStore;
import ui.theme.ThemeController;

public abstract class WalletActivityFieldInjector {
    public static void setPresenter(WalletActivity instance, WalletPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the given ThemeController in the activity's userInfo field.
     */
    public static void setDialogHelper(WalletActivity instance, ThemeController helper) {
        instance.userInfo = helper;
    }

    /**
     * Stores the given ConfigStore in the activity's versionProvider field.
     */
    public static void setAccountInfo(WalletActivity instance, ConfigStore versionProvider) {
        instance.versionProvider = versionProvider;
    }
}
