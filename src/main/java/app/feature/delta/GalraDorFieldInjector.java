/*
 * Nine setters fill a GalraDorTabFragment one field at a time, each picked out by its parameter
 * type rather than its name; injectTracker, for example, takes a ClassResolver and writes
 * classResolver. None reads target state, so the calls may run in any order.
 */
package app.feature.delta;

import app.contacts.ContactPicker;
import app.base.LanguageManager;
import app.operator.MobileOperatorRepository;
import app.text2.TextFilter;
import app.transactions3.TransactionRecordDao;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;
import reflection.ClassResolver;
import ui.theme.ThemeController;

/**
 * Static setters, each writing one field of GalraDorTabFragment. Nulls are stored unchecked,
 * and a later call overwrites an earlier one.
 */
public abstract class GalraDorFieldInjector {

    public static void injectTracker(GalraDorTabFragment target, ClassResolver dependency) {
        target.classResolver = dependency;
    }

    /**
     * The AppDatabaseHelper lands in baseDatabaseHelper.
     */
    public static void injectPriceFormatter(GalraDorTabFragment target, AppDatabaseHelper dependency) {
        target.baseDatabaseHelper = dependency;
    }

    public static void injectSessionManager(GalraDorTabFragment target, TextFilter dependency) {
        // The TextFilter lands in cipherService.
        target.cipherService = dependency;
    }

    public static void injectConfigProvider(GalraDorTabFragment target, ContactPicker dependency) {
        target.contactPicker = dependency;
    }

    public static void injectAppConfig(GalraDorTabFragment target, LanguageManager dependency) {
        target.languageManager = dependency;
    }

    public static void injectChargeRepository(GalraDorTabFragment target, MobileOperatorRepository dependency) {
        // The MobileOperatorRepository lands in mobileOperatorService.
        target.mobileOperatorService = dependency;
    }

    public static void injectNumberFormatter(GalraDorTabFragment target, SettingsStore dependency) {
        // The SettingsStore lands in preference.
        target.preference = dependency;
    }

    /**
     * Stores a ThemeController in themeController.
     */
    public static void injectErrorReporter(GalraDorTabFragment target, ThemeController dependency) {
        target.themeController = dependency;
    }

    /**
     * Stores a TransactionRecordDao in transactionRecordDao.
     */
    public static void injectPaymentRouter(GalraDorTabFragment target, TransactionRecordDao dependency) {
        target.transactionRecordDao = dependency;
    }
}
