/*
 * Callback that receives a MyQrAndMicroPaymentReceivesActivity so an implementer can bind or fill
 * it.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity;

    public interface QrReceivesInjector {

        void bindQrActivity(MyQrAndMicroPaymentReceivesActivity targetActivity);
    }
