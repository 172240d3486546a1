/*
 * Static setter that stores a RegisterPresenter in the presenter6 field of a MyQrFragment,
 * replacing any earlier value, null included.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyQrFragment;

public abstract class MicroPaymentPresenterInjector {

    public static void setMicroPaymentPresenter(MyQrFragment instance, RegisterPresenter microPaymentPresenter) {
        instance.presenter6 = microPaymentPresenter;
    }
}
