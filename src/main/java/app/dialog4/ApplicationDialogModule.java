/*
 * Single static binder that writes the given ThemeController into the activity's themeManager
 * field, replacing any earlier value.
 */
package app.dialog4;

import ui.theme.ThemeController;

import ir.welvotra.android.core.dialog.ui.ApplicationDialogActivity;

public abstract class ApplicationDialogModule {

    public static void bindDependency(ApplicationDialogActivity activity, ThemeController themeManager) {
        activity.themeManager = themeManager;
    }

}
