/*
 * Assigns dependencies to fields of a MainActivity, one static setter per dependency type, so an
 * injector can fill the activity after it is created. Each setter is a single field write with no
 * checks, so a null argument clears that field and a second call keeps only the last value. The
 * target fields are written from another package, so they must stay public on the activity.
 */
package app.analytics2;

import app.barcode.scan.BarcodeScanPresenter;

import ui.theme.ThemeController;

import app.changelog3.ChangelogHost;
import app.sidebar.DrawerManager;
import app.notification.NotificationHandler;
import app.display.ContextDisplayer;
import app.subscription2.SubscriptionRepository;
import app.data.items.ItemRepository;
import app.config5.ConfigStore;
import app.config5.ConfigListener;
import com.cyvirel.app.managers.menu.MenuManager;

import com.cyvirel.app.activities.main.MainActivity;

/**
 * Holds only static methods, and being abstract it cannot be instantiated.
 */
public abstract class MainFieldInjector {
    public static void setConfigStore(MainActivity activity, ConfigStore preferenceManager) {
        activity.configProvider = preferenceManager;
    }

    public static void setBarcodeScanPresenter(MainActivity activity, BarcodeScanPresenter presenter) {
        activity.barcodeScanner = presenter;
    }

    public static void setChangelogHost(MainActivity activity, ChangelogHost presenter) {
        activity.sheetHelper = presenter;
    }

    public static void setConfigListener(MainActivity activity, ConfigListener preferenceListener) {
        activity.lifecycleObserver = preferenceListener;
    }

    public static void setDrawerManager(MainActivity activity, DrawerManager drawerManager) {
        activity.sidebarHelper = drawerManager;
    }

    public static void setMainPresenter(MainActivity activity, MainPresenter presenter) {
        activity.presenter2 = presenter;
    }

    public static void setMenuManager(MainActivity activity, MenuManager menuModel) {
        activity.menuManager = menuModel;
    }

    public static void setNotificationHandler(MainActivity activity, NotificationHandler conversion) {
        activity.qrScanHandler = conversion;
    }

    public static void setContextDisplayer(MainActivity activity, ContextDisplayer sharedPreferenceSettingsManager) {
        activity.homeActionHandler = sharedPreferenceSettingsManager;
    }

    public static void setSubscriptionRepository(MainActivity activity, SubscriptionRepository subscriptionRepository) {
        activity.eventBus = subscriptionRepository;
    }

    /**
     * Field names differ from the parameter types here: the ItemRepository goes into
     * subscriptionManager, and in the next setter the ThemeController goes into sessionManager, so
     * check the assignment rather than the name before changing either.
     */
    public static void setItemRepository(MainActivity activity, ItemRepository presenter) {
        activity.subscriptionManager = presenter;
    }

    public static void setThemeController(MainActivity activity, ThemeController menuModel) {
        activity.sessionManager = menuModel;
    }
}
