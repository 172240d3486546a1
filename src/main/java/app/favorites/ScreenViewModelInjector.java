/*
 * Static setters for a FavoritesEditBottomSheet: a LanguageManager goes into languageManager and a
 * ThemeController into themeManager, each stored unchecked and overwriting any earlier value.
 */
package app.favorites;

import app.base.LanguageManager;
import ui.theme.ThemeController;

public abstract class ScreenViewModelInjector {

    public static void injectFirstDependency(FavoritesEditBottomSheet target, LanguageManager dependency) {
        target.languageManager = dependency;
    }

    public static void injectErrorReporter(FavoritesEditBottomSheet target, ThemeController dependency) {
        target.themeManager = dependency;
    }
}
