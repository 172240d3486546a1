/*
 * Static setters that write each injected dependency straight into the matching public field of a
 * BaseToolbarActivity, with no checks, so a null argument leaves that field null. setStartupHelper
 * fills themeController, which BaseToolbarActivity.onCreate uses to apply the theme.
 */
package app.resources11;

import app.DatabaseSpec;
import app.display.ContextDisplayer;
import di.module.SettingsStore;
import reflection.ClassResolver;
import ui.theme.ThemeController;

public abstract class ActivityFieldInjector {

    public static void setFeatureFlags(BaseToolbarActivity instance, DatabaseSpec featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setNavigator(BaseToolbarActivity instance, ClassResolver navigator) {
        instance.navigator = navigator;
    }

    public static void setAnalytics(BaseToolbarActivity instance, SettingsStore analytics) {
        instance.analytics = analytics;
    }

    public static void setExitHandler(BaseToolbarActivity instance, ContextDisplayer exitHandler) {
        instance.exitHandler = exitHandler;
    }

    public static void setStartupHelper(BaseToolbarActivity instance, ThemeController startupHelper) {
        instance.themeController = startupHelper;
    }
}
