/*
 * Static setters that write into a RecentTransactionsBottomSheet's fields: setFactory stores the
 * LanguageManager in languageManager and setNavigator stores the ThemeController in themeManager.
 */
package app.dashboard.recent;

import app.base.LanguageManager;

import ui.theme.ThemeController;

public abstract class FragmentWiring {
    public static void setFactory(RecentTransactionsBottomSheet recentTransactionsBottomSheet, LanguageManager languageManager) {
        recentTransactionsBottomSheet.languageManager = languageManager;
    }

    public static void setNavigator(RecentTransactionsBottomSheet recentTransactionsBottomSheet, ThemeController themeController) {
        recentTransactionsBottomSheet.themeManager = themeController;
    }
}
