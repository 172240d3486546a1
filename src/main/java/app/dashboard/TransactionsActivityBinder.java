/*
 * Field-injection helpers for TransactionsActivity. Each static method assigns one dependency
 * straight to a public field with no null check, so passing null clears that field.
 */
package app.dashboard;

import ui.theme.ThemeController;

import app.core.ThemeManager;

import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity;

public abstract class TransactionsActivityBinder {

    public static void injectPresenter(TransactionsActivity activity, ThemeController themeController) {
        activity.themeController = themeController;
    }

    public static void injectCallbacks(TransactionsActivity activity, ThemeManager themeManager) {
        activity.themeManager = themeManager;
    }
}
