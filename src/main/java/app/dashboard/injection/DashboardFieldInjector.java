/*
 * Static helpers assign a ConfigStore to appearanceService and a ThemeController to themeManager
 * on a DashboardActivity. Each call sets one public field and checks nothing.
 */
package app.dashboard.injection;

import app.config5.ConfigStore;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.DashboardActivity;

public abstract class DashboardFieldInjector {

    public static void injectMenuConfig(DashboardActivity instance, ConfigStore configStore) {
        instance.appearanceService = configStore;
    }

    public static void injectUserSession(DashboardActivity instance, ThemeController themeController) {
        instance.themeManager = themeController;
    }

}
