/*
 * Static setters that write a LanguageManager into languageManager and a ThemeController into
 * themeManager on a given DateFilterBottomSheet.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

import app.base.LanguageManager;

import ui.theme.ThemeController;

public abstract class DateFilterFragmentFieldSetter {
    public static void setFactory(DateFilterBottomSheet dateFilterBottomSheet, LanguageManager factory) {
        dateFilterBottomSheet.languageManager = factory;
    }

    /**
     * Despite the method and parameter names, the ThemeController is stored in themeManager.
     */
    public static void setCallbacks(DateFilterBottomSheet dateFilterBottomSheet, ThemeController callbacks) {
        dateFilterBottomSheet.themeManager = callbacks;
    }
}
