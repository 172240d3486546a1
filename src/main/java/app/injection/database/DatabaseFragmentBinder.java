/*
 * One static setter that writes the given ThemeController into a DatabaseFragment's themeManager
 * field, storing null as is.
 */
package app.injection.database;

import ir.welvotra.android.core.beltavik.presentation.database.DatabaseFragment;

import ui.theme.ThemeController;

public abstract class DatabaseFragmentBinder {
    public static void setTask(DatabaseFragment databaseFragment, ThemeController ThemeController) {
        databaseFragment.themeManager = ThemeController;
    }
}
