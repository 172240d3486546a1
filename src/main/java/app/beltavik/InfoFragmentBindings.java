/*
 * Static setter that injects a ThemeController into the themeManager field of an InfoFragment.
 */
package app.beltavik;

import ir.welvotra.android.core.beltavik.presentation.info.InfoFragment;

import ui.theme.ThemeController;

public abstract class InfoFragmentBindings {
    public static void setNavigator(InfoFragment infoFragment, ThemeController themeController) {
        infoFragment.themeManager = themeController;
    }
}
