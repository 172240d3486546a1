package com.cyvirel.app.mvp.wallet;

import app.contacts.ContactPicker;
import di.module.SettingsStore;
import ui.theme.ThemeController;

/**
 * Static setters for WalletTransferActivity; each writes one field directly, so settingsStore,
 * contactPicker, walletTransferPresenter and themeController must stay non-private.
 */
public abstract class WalletTransferFieldInjector {
    public static void setFormatter(WalletTransferActivity instance, SettingsStore formatter) {
        instance.settingsStore = formatter;
    }

    public static void setRouter(WalletTransferActivity instance, ContactPicker router) {
        instance.contactPicker = router;
    }

    public static void setPresenter(WalletTransferActivity instance, WalletTransferPresenter presenter) {
        instance.walletTransferPresenter = presenter;
    }

    public static void setDialogHelper(WalletTransferActivity instance, ThemeController dialogHelper) {
        instance.themeController = dialogHelper;
    }
}
