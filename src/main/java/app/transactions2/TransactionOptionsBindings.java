/*
 * Static setters that inject collaborators by writing the fragment's fields directly: setPresenter
 * fills languageManager and setAnalytics fills themeManager.
 */
package app.transactions2;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.transactions.options.TransactionOptionsBottomSheetFragment;

import app.base.LanguageManager;

public abstract class TransactionOptionsBindings {

    public static void setPresenter(TransactionOptionsBottomSheetFragment fragment, LanguageManager presenter) {
        fragment.languageManager = presenter;
    }

    public static void setAnalytics(TransactionOptionsBottomSheetFragment fragment, ThemeController analytics) {
        fragment.themeManager = analytics;
    }
}
