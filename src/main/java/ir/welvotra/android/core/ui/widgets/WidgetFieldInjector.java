/*
 * Static setters that fill a date picker bottom sheet's fields: one assigns its language manager
 * and the other its theme controller, each overwriting the field directly.
 */
package ir.welvotra.android.core.ui.widgets;

import app.base.LanguageManager;
import ui.theme.ThemeController;

public abstract class WidgetFieldInjector {
    public static void setValueProvider(APDatePickerBottomSheet instance, LanguageManager provider) {
        instance.languageManager = provider;
    }

    public static void setFormatter(APDatePickerBottomSheet instance, ThemeController formatter) {
        instance.themeManager = formatter;
    }
}
