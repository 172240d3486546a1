/*
 * Static setter that stores a MyReceivesPresenter in the myReceivesPresenter field of a
 * MyReceivesFragment; a repeat call overwrites it, and null is stored as given.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyReceivesFragment;

public abstract class MicroPaymentCallbackInjector {

    public static void setMicroPaymentCallback(MyReceivesFragment instance, MyReceivesPresenter microPaymentCallback) {
        instance.myReceivesPresenter = microPaymentCallback;
    }
}
