package app.locationpermission;

import app.base.LanguageManager;

import ui.theme.ThemeController;

/**
 * Sets injected fields on the dialog.
 */
public abstract class DialogFieldAccessor {

    /**
     * Sets the language manager on the dialog.
     *
     * @param dialog         The dialog instance.
     * @param languageManager The language manager to set.
     */
    public static void setStore(LocationPermissionBottomSheet dialog, LanguageManager languageManager) {
        // Assigns the field directly with no check; passing null clears it.
        dialog.languageManager = languageManager;
    }

    /**
     * Sets the theme manager on the dialog.
     *
     * @param dialog      The dialog instance.
     * @param themeManager The theme manager to set.
     */
    public static void setDialogData(LocationPermissionBottomSheet dialog, ThemeController themeManager) {
        // Assigns the field directly with no check; the last call wins.
        dialog.themeManager = themeManager;
    }
}
