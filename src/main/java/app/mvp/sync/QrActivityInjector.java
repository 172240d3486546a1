/*
 * Static setter that stores a SettingsStore in the preference field of a
 * MyQrAndMicroPaymentReceivesActivity; repeat calls overwrite it, and null is kept as given.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity;

import di.module.SettingsStore;

public abstract class QrActivityInjector {

    public static void setQrHandler(MyQrAndMicroPaymentReceivesActivity instance, SettingsStore qrHandler) {
        instance.preference = qrHandler;
    }
}
