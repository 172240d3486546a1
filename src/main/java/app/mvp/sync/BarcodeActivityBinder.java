/*
 * Callback that receives a MicroPaymentBarcodeActivity so an implementer can bind or fill that
 * activity.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity;

    public interface BarcodeActivityBinder {

        void bindBarcodeActivity(MicroPaymentBarcodeActivity targetActivity);
    }
