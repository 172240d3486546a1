/*
 * Static setters that assign the language manager and theme controller into a
 * FrequentlyEditBottomSheet's fields.
 */
package app.dashboard.frequently;

import app.base.LanguageManager;

import ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyEditBottomSheet;

import ui.theme.ThemeController;

public abstract class FrequentlyPresenterFields {
    public static void injectLanguageManager(FrequentlyEditBottomSheet sheet, LanguageManager languageManager) {
        sheet.languageManager = languageManager;
    }

    /**
     * The ThemeController is stored in the field named themeManager.
     */
    public static void injectThemeController(FrequentlyEditBottomSheet sheet, ThemeController themeController) {
        sheet.themeManager = themeController;
    }
}
