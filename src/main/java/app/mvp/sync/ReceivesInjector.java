/*
 * Static setters for a RotateQrFragment: one stores a SignupInquiryPresenter in presenter7, the
 * other stores a SettingsStore in preference. Each setter writes only its own field, so call order
 * does not matter and a repeat call overwrites.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.RotateQrFragment;

import di.module.SettingsStore;

public abstract class ReceivesInjector {

    public static void setReceivesCallback(RotateQrFragment instance, SignupInquiryPresenter receivesCallback) {
        instance.presenter7 = receivesCallback;
    }

    public static void setReceivesHandler(RotateQrFragment instance, SettingsStore receivesHandler) {
        instance.preference = receivesHandler;
    }
}
