/*
 * Static setters for a FavoritesGuideBottomSheet, writing a LanguageManager to languageManager and
 * a ThemeController to themeManager; nulls are stored as given.
 */
package app.favorites;

import app.base.LanguageManager;
import ui.theme.ThemeController;

public abstract class ScreenFieldInjector {

    public static void injectFirstDependency(FavoritesGuideBottomSheet target, LanguageManager dependency) {
        target.languageManager = dependency;
    }

    public static void injectErrorReporter(FavoritesGuideBottomSheet target, ThemeController dependency) {
        target.themeManager = dependency;
    }
}
