/*
 * setLogger stores the given ThemeController in the target LogFragment's themeManager field; a
 * null argument is stored as given.
 */
package app.log;

import ui.theme.ThemeController;

import ir.welvotra.android.core.beltavik.presentation.log.LogFragment;

public abstract class GetMobileOperatorListUseCase {
    public static void setLogger(LogFragment target, ThemeController componentInstance) {
        target.themeManager = componentInstance;
    }
}
