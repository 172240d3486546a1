/*
 * Static setters that inject dependencies into BaseSupportActivity, one setter per field. Field
 * names do not match the injected types: deviceAnalyzer takes a Playback, appConfig a
 * MessageDispatcher and pushNotificationService a SyncRepository. Match on the parameter type
 * rather than the field name.
 */
package app.support;

import ui.theme.ThemeController;

import reflection.ClassResolver;

import app.security.Playback;

import app.message4.MessageDispatcher;

import app.sync2.SyncRepository;
import support.BaseSupportActivity;

public abstract class FieldInjector {
    public static void injectAppNavigation2(BaseSupportActivity baseSupportActivity, ClassResolver classResolver) {
        // The appNavigation field receives the ClassResolver exactly as passed.
        baseSupportActivity.appNavigation = classResolver;
    }

    public static void injectDeviceAnalyzer(BaseSupportActivity baseSupportActivity, Playback playback) {
        baseSupportActivity.deviceAnalyzer = playback;
    }

    public static void injectAppConfig(BaseSupportActivity baseSupportActivity, MessageDispatcher messageDispatcher) {
        baseSupportActivity.appConfig = messageDispatcher;
    }

    public static void injectPushNotificationService(BaseSupportActivity baseSupportActivity, SyncRepository syncRepository) {
        baseSupportActivity.pushNotificationService = syncRepository;
    }

    /**
     * The reference is stored without checks, so a null argument leaves the field null.
     */
    public static void injectThemeManager(BaseSupportActivity baseSupportActivity, ThemeController themeController) {
        baseSupportActivity.themeManager = themeController;
    }
}
