/*
 * Six setters, each storing one dependency into a public field of an InternetPackageListFragment,
 * nulls included, with later calls overwriting earlier ones; pick a setter by its parameter type.
 */
package app.feature.delta;

import app.base.LanguageManager;
import app.base.TypefaceManager;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;
import reflection.ClassResolver;
import ui.theme.ThemeController;

import ir.welvotra.android.galrador.presentation.internetpackage.InternetPackageListFragment;

public abstract class InternetPackageListFragmentInjector {

    /**
     * A ClassResolver goes into appNavigation.
     */
    public static void injectTracker(InternetPackageListFragment target, ClassResolver dependency) {
        target.appNavigation = dependency;
    }

    /**
     * An AppDatabaseHelper goes into tracker.
     */
    public static void injectPriceFormatter(InternetPackageListFragment target, AppDatabaseHelper dependency) {
        target.tracker = dependency;
    }

    public static void injectAppConfig(InternetPackageListFragment target, LanguageManager dependency) {
        target.languageManager = dependency;
    }

    /**
     * A SettingsStore goes into preference.
     */
    public static void injectNumberFormatter(InternetPackageListFragment target, SettingsStore dependency) {
        target.preference = dependency;
    }

    /**
     * A ThemeController goes into dialogHelper.
     */
    public static void injectErrorReporter(InternetPackageListFragment target, ThemeController dependency) {
        target.dialogHelper = dependency;
    }

    /**
     * A TypefaceManager goes into typeFaceManager.
     */
    public static void injectPackageFilter(InternetPackageListFragment target, TypefaceManager dependency) {
        target.typeFaceManager = dependency;
    }
}
