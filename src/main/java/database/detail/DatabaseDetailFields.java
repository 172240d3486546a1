/*
 * Static setter that assigns a ThemeController to a DatabaseDetailFragment's themeManager field
 * with no null check; the method name does not match the field it writes.
 */
package database.detail;

import ui.theme.ThemeController;

import ir.welvotra.android.core.beltavik.presentation.database.detail.DatabaseDetailFragment;

public abstract class DatabaseDetailFields {

    public static void injectNavigator(
            DatabaseDetailFragment fragment,
            ThemeController themeManager
    ) {
        fragment.themeManager = themeManager;
    }
}
