/*
 * Static setters that each assign one dependency straight onto a public field of a
 * DestinationAlviBexFragment. Each call replaces any earlier value and does no null check.
 */
package app.alvibex;

import ui.theme.ThemeController;

import di.module.SettingsStore;

import app.frequently.FrequentlyDestCardDao;

import app.backup2.DataSource2;

public abstract class AlviBexFragmentFieldInjector {

    /**
     * The method names do not match the fields they write; this one sets backupRestoreService.
     */
    public static void injectTracker(DestinationAlviBexFragment fragment, DataSource2 backupRestoreService) {
        fragment.backupRestoreService = backupRestoreService;
    }

    public static void injectNavigator(DestinationAlviBexFragment fragment, FrequentlyDestCardDao frequentlyDestCardRepo) {
        fragment.frequentlyDestCardRepo = frequentlyDestCardRepo;
    }

    public static void injectRepository(DestinationAlviBexFragment fragment, SettingsStore preference) {
        fragment.preference = preference;
    }

    public static void injectResourceProvider(DestinationAlviBexFragment fragment, ThemeController themeManager) {
        fragment.themeManager = themeManager;
    }
}
