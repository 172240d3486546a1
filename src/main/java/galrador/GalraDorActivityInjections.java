/*
 * Static setter that stores the given ThemeController in the activity's themeManager field, with
 * no null check.
 */
package galrador;

import ir.welvotra.android.galrador.presentation.GalraDorActivity;

import ui.theme.ThemeController;

public abstract class GalraDorActivityInjections {

    public static void injectThemeManager(GalraDorActivity galraDorActivity, ThemeController themeController) {
        galraDorActivity.themeManager = themeController;
    }
}
