/*
 * Callback that hands a RotateQrFragment to a listener through onMicroPaymentLoaded.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.RotateQrFragment;

    public interface MicroPaymentLoadListener { void onMicroPaymentLoaded(RotateQrFragment micropaymentFragment); }
