/*
 * Single binder that stores a ThemeController in the activity's themeManager7 field, replacing
 * whatever it held.
 */
package app.elneno;

import ui.theme.ThemeController;

import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity;

public abstract class DebugWellaDexModule {

    public static void bindNavigator(DebugWellaDexActivity activity, ThemeController navigation) {
        activity.themeManager7 = navigation;
    }

}
