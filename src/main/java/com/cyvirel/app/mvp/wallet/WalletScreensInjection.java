package com.cyvirel.app.mvp.wallet;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.api.ServiceFactory;
import app.backup.BackupRestoreManager;
import app.base.LanguageManager;
import app.config5.ConfigStore;
import app.contacts.ContactPicker;
import app.data.items.ItemRepository;
import app.DatabaseSpec;
import app.frequently2.FrequentlyInputListener;
import app.message4.MessageDispatcher;
import app.registration2.RegistrationPresenter;
import app.registration2.WalletRegisterActivityFieldInjector;
import di.module.SettingsStore;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager2;
import reflection.ClassResolver;
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity;
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity;
import ui.theme.ThemeController;

/**
 * Builds what the wallet screens get injected (their presenters and helpers) from the app
 * component's services, and hands it over through the screens' field setters. The activity
 * component calls one method per screen from its inject method.
 */
public final class WalletScreensInjection {

    private WalletScreensInjection() {
    }

    public static void injectWalletActivity(WalletActivity activity, MessageDispatcher messages,
                                            ServiceFactory services, SettingsStore preferences,
                                            ItemRepository syncManager, ThemeController theme,
                                            ConfigStore appearance, LanguageManager language) {
        WalletActivityFieldInjector.setPresenter(activity, new WalletPresenter(messages, services,
                preferences, syncManager, LifecycleOwnerKt.getLifecycleScope(activity), language));
        WalletActivityFieldInjector.setDialogHelper(activity, theme);
        WalletActivityFieldInjector.setAccountInfo(activity, appearance);
    }

    public static void injectWalletWithdrawActivity(WalletWithdrawActivity activity,
                                                    CardManager2 cardManager, ClassResolver navigation,
                                                    SettingsStore preferences, CardDao cards,
                                                    FrequentlyInputListener frequentInputs,
                                                    ConfigStore appearance, ThemeController theme,
                                                    BackupRestoreManager backup, DatabaseSpec appConfig,
                                                    ServiceFactory services, LanguageManager language) {
        WalletWithdrawFieldInjector.setPresenter(activity, new WalletWithdrawPresenter(activity,
                cardManager, navigation, preferences, cards, frequentInputs, appearance, theme,
                backup, appConfig, services, language));
    }

    public static void injectWalletWithdrawCardActivationActivity(
            WalletWithdrawCardActivationActivity activity, ServiceFactory services,
            CardManager2 cardManager, SettingsStore preferences, ClassResolver navigation,
            LanguageManager language) {
        activity.walletWithdrawCardActivationPresenter = new WalletWithdrawCardPresenter(services,
                cardManager, preferences, navigation, language);
    }

    public static void injectWalletTransferActivity(WalletTransferActivity activity,
                                                    SettingsStore preferences, ThemeController theme,
                                                    ServiceFactory services, LanguageManager language,
                                                    ClassResolver navigation, MessageDispatcher messages) {
        WalletTransferFieldInjector.setFormatter(activity, preferences);
        WalletTransferFieldInjector.setRouter(activity, new ContactPicker());
        WalletTransferFieldInjector.setPresenter(activity, new WalletTransferPresenter(services,
                language, preferences, navigation, messages,
                LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity)));
        WalletTransferFieldInjector.setDialogHelper(activity, theme);
    }

    public static void injectWalletStatementsReportActivity(WalletStatementsReportActivity activity,
                                                            ThemeController theme) {
        WalletStatementsFieldInjector.setDialogHelper(activity, theme);
    }

    public static void injectWalletStatementsFragment(WalletStatementsFragment fragment,
                                                      ServiceFactory services, LanguageManager language) {
        WalletDialogFieldInjector.setPresenter(fragment, new WalletStatementsPresenter(services, language));
    }

    public static void injectWalletReportFragment(WalletReportFragment fragment,
                                                  ServiceFactory services, LanguageManager language) {
        WalletPresenterFieldInjector.setRouter(fragment, new StatementsPresenter(services, language));
    }

    public static void injectWalletRegisterActivity(WalletRegisterActivity activity,
                                                    ServiceFactory services, LanguageManager language,
                                                    ThemeController theme) {
        WalletRegisterActivityFieldInjector.setActivityPresenter(activity,
                new RegistrationPresenter(services, language));
        WalletRegisterActivityFieldInjector.setActivityBinder(activity, theme);
    }

    public static void injectCompleteRegisterActivity(CompleteRegisterActivity activity,
                                                      ServiceFactory services, LanguageManager language) {
        activity.walletCompleteRegisterPresenter =
                new app.registration.RegistrationPresenter(services, language);
    }
}
