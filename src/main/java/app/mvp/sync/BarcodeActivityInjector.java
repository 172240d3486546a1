/*
 * Static setters that write collaborators into fields of a MicroPaymentBarcodeActivity, one field
 * per setter: a ConfigStore, an AppDatabaseHelper, a MicroPaymentPresenter, a SettingsStore and a
 * ThemeController. Each setter only assigns, so calls can come in any order. A second call
 * replaces the earlier value, and a null argument is stored as given. The target fields must be
 * visible to this package for these assignments to compile. The class is abstract and declares no
 * instance members, so it is used only through its static methods.
 */
package app.mvp.sync;

import ui.theme.ThemeController;

import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity;
import com.cyvirel.app.mvp.micropayment.MicroPaymentPresenter;

import app.config5.ConfigStore;

import di.module.AppDatabaseHelper;
import di.module.SettingsStore;

public abstract class BarcodeActivityInjector {

    public static void setBarcodeNavigator(MicroPaymentBarcodeActivity instance,
            ConfigStore barcodeNavigator) {
        instance.appearanceService = barcodeNavigator;
    }

    public static void setBarcodeScanner(MicroPaymentBarcodeActivity instance, AppDatabaseHelper barcodeScanner) {
        instance.baseDataBaseHelper = barcodeScanner;
    }

    public static void setBarcodeTracker(MicroPaymentBarcodeActivity instance,
            MicroPaymentPresenter barcodeTracker) {
        instance.presenter5 = barcodeTracker;
    }

    public static void setBarcodeStateListener(MicroPaymentBarcodeActivity instance,
            SettingsStore barcodeStateListener) {
        instance.preference = barcodeStateListener;
    }

    public static void setBarcodeResultHandler(MicroPaymentBarcodeActivity instance,
            ThemeController barcodeResultHandler) {
        instance.themeManager5 = barcodeResultHandler;
    }
}
