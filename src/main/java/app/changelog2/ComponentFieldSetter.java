/*
 * Writes injected dependencies straight into a ChangelogFragment's fields. setNavigator stores the
 * language manager and setSavedState stores the theme controller.
 */
package app.changelog2;

import app.base.LanguageManager;
import ui.theme.ThemeController;

public abstract class ComponentFieldSetter {
    public static void setNavigator(ChangelogFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }

    public static void setSavedState(ChangelogFragment fragment, ThemeController themeManager) {
        fragment.themeManager = themeManager;
    }
}
