/*
 * Callback that hands a MyReceivesFragment to a listener through onMicroPaymentReady.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyReceivesFragment;

    public interface MicroPaymentReadyListener {
        void onMicroPaymentReady(MyReceivesFragment micropaymentFragment);
    }
