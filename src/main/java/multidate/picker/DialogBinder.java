/*
 * Static helper that puts a ThemeController into a dialog's public field, which shouldUsePersian
 * reads.
 */
package multidate.picker;

import ui.theme.ThemeController;

public abstract class DialogBinder {

    public static void bindSettings(MultiDatePickerDialog dialog, ThemeController themeController){
        dialog.themeController = themeController;
    }
}
