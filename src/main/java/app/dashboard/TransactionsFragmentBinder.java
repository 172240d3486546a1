/*
 * Static field-injection helpers for TransactionsFragment. injectRouter stores an AppConfig,
 * injectAnalytics stores a LanguageManager and injectViewModel stores a ThemeManager. Each writes
 * straight into the fragment's public field with no checks.
 */
package app.dashboard;

import app.base.LanguageManager;

import app.config.AppConfig;

import app.core.ThemeManager;

import ir.welvotra.android.dashboard.presentation.transactions.TransactionsFragment;

public abstract class TransactionsFragmentBinder {
    public static void injectRouter(TransactionsFragment fragment, AppConfig appConfig) {
        fragment.appConfig = appConfig;
    }

    public static void injectAnalytics(TransactionsFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }

    public static void injectViewModel(TransactionsFragment fragment, ThemeManager themeController) {
        fragment.themeManager = themeController;
    }
}
