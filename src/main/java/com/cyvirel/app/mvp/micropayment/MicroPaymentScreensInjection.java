package com.cyvirel.app.mvp.micropayment;

import app.config5.ConfigStore;
import app.mvp.sync.BarcodeActivityInjector;
import app.mvp.sync.MicroPaymentCallbackInjector;
import app.mvp.sync.MicroPaymentPresenterInjector;
import app.mvp.sync.MyReceivesPresenter;
import app.mvp.sync.QrActivityInjector;
import app.mvp.sync.ReceivesInjector;
import app.mvp.sync.RegisterPresenter;
import app.mvp.sync.SignupInquiryPresenter;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;
import ui.theme.ThemeController;

/**
 * Members injection of the micro payment screens (barcode activity, QR and receives activity and
 * its fragments): each method sets the screen's dependencies through its field injector, for the
 * activity component.
 */
public final class MicroPaymentScreensInjection {

    private MicroPaymentScreensInjection() {
    }

    public static void injectMicroPaymentBarcodeActivity(MicroPaymentBarcodeActivity activity, ConfigStore configStore,
            AppDatabaseHelper databaseHelper, MicroPaymentPresenter presenter, SettingsStore preference,
            ThemeController themeController) {
        BarcodeActivityInjector.setBarcodeNavigator(activity, configStore);
        BarcodeActivityInjector.setBarcodeScanner(activity, databaseHelper);
        BarcodeActivityInjector.setBarcodeTracker(activity, presenter);
        BarcodeActivityInjector.setBarcodeStateListener(activity, preference);
        BarcodeActivityInjector.setBarcodeResultHandler(activity, themeController);
    }

    public static void injectMyQrAndMicroPaymentReceivesActivity(MyQrAndMicroPaymentReceivesActivity activity,
            SettingsStore preference) {
        QrActivityInjector.setQrHandler(activity, preference);
    }

    public static void injectMyQrFragment(MyQrFragment fragment, RegisterPresenter presenter) {
        MicroPaymentPresenterInjector.setMicroPaymentPresenter(fragment, presenter);
    }

    public static void injectRotateQrFragment(RotateQrFragment fragment, SignupInquiryPresenter presenter,
            SettingsStore preference) {
        ReceivesInjector.setReceivesCallback(fragment, presenter);
        ReceivesInjector.setReceivesHandler(fragment, preference);
    }

    public static void injectMyReceivesFragment(MyReceivesFragment fragment, MyReceivesPresenter presenter) {
        MicroPaymentCallbackInjector.setMicroPaymentCallback(fragment, presenter);
    }
}
