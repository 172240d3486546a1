package payment;

import android.util.Log;

/**
 * Stand-in for the payment SDK's bill service, which can't be had here. Only what the app calls:
 * submitting a paid bill (BillManager, after an SMS bill's payment) is logged, nothing is sent.
 */
public class PaymentService {

    private static final String TAG = "PaymentService";

    public PaymentService() {
    }

    public void submitBill(String billId, String paymentId, boolean isEasyToPay) {
        Log.i(TAG, "submitBill billId=" + billId + " paymentId=" + paymentId
                + " easyToPay=" + isEasyToPay);
    }
}
