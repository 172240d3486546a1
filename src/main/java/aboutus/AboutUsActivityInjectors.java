/*
 * Static injector that sets the activity's public themeManager field to the given ThemeController;
 * it does not check either argument for null.
 */
package aboutus;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.setting.about.AboutUsActivity;

public abstract class AboutUsActivityInjectors {
    public static void injectActivityDependency(AboutUsActivity activity, ThemeController themeController) {
        activity.themeManager = themeController;
    }
}
