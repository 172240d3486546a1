/*
 * Writes injected dependencies straight into the fields of a CheckBoxFilterBottomSheet, one static
 * setter per field. Plain assignment means those fields must be visible from this package.
 */
package app.ui.hilt;

import app.base.LanguageManager;
import ui.theme.ThemeController;

public abstract class FieldInjectors {
    public static void injectOwner(CheckBoxFilterBottomSheet instance, LanguageManager languageManager) {
        instance.languageManager = languageManager;
    }

    public static void injectHelper(CheckBoxFilterBottomSheet instance, ThemeController themeManager) {
        instance.themeManager = themeManager;
    }
}
