/*
 * Callback that hands a MyQrFragment to a listener through onMicroPaymentChanged.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyQrFragment;

    public interface MicroPaymentChangeListener { void onMicroPaymentChanged(MyQrFragment micropaymentFragment); }
