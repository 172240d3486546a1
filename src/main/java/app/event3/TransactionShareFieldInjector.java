/*
 * Static setters that store a language manager and a theme controller in a share bottom sheet
 * fragment. Each setter writes the given reference into one field as is.
 */
package app.event3;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.transactions.share.TransactionShareBottomSheetFragment;

import app.base.LanguageManager;

public abstract class TransactionShareFieldInjector {
    public static void injectLanguageManager(TransactionShareBottomSheetFragment transactionShareBottomSheetFragment, LanguageManager languageManager) {
        transactionShareBottomSheetFragment.languageManager = languageManager;
    }

    /**
     * The field named themeManager receives a ThemeController.
     */
    public static void injectThemeManager(TransactionShareBottomSheetFragment transactionShareBottomSheetFragment, ThemeController themeController) {
        transactionShareBottomSheetFragment.themeManager = themeController;
    }
}
