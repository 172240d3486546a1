/*
 * Static setters that write injected collaborators directly into FrequentlyFragment fields, one
 * per dependency.
 */
package app.dashboard.frequently;

import app.base.LanguageManager;

import app.operator.MobileOperatorRepository;

import di.module.SettingsStore;

import ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyFragment;

import ui.theme.ThemeController;

public abstract class FrequentlyFragmentFields {
    public static void injectLanguageManager(FrequentlyFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }

    /**
     * The SettingsStore is written to the field named preference.
     */
    public static void injectSettingsStore(FrequentlyFragment fragment, SettingsStore settingsStore) {
        fragment.preference = settingsStore;
    }

    /**
     * The operator repository is stored in mobileOperatorService.
     */
    public static void injectOperatorRepository(FrequentlyFragment fragment, MobileOperatorRepository operatorRepository) {
        fragment.mobileOperatorService = operatorRepository;
    }

    /**
     * The ThemeController goes into the field themeManager.
     */
    public static void injectThemeController(FrequentlyFragment fragment, ThemeController themeController) {
        fragment.themeManager = themeController;
    }
}
