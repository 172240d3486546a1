package callbacks;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment process callbacks waiting for the outcome of a sent transaction, keyed by the
 * transaction id the payment flow gives them when the request goes out. A later inquiry of that
 * transaction (InquiryLogic) takes its callback back from here to finish it.
 */
public final class PaymentCallbackRegistry {

    private static final Map<Long, PaymentProcessCallback> CALLBACKS = new HashMap<>();

    private PaymentCallbackRegistry() {
    }

    /**
     * Registers the callback under its transaction id; a callback without one is not kept.
     */
    public static synchronized void register(PaymentProcessCallback callback) {
        if (callback != null && callback.transactionId != null) {
            CALLBACKS.put(callback.transactionId, callback);
        }
    }

    /**
     * Takes out the callback registered for this transaction, when its request has this op code,
     * and hands it the inquired response; null when none waits for it. A callback is returned
     * once.
     */
    public static synchronized PaymentProcessCallback getCallback(int opCode, AbsResponse response,
                                                                  long transactionId) {
        PaymentProcessCallback callback = CALLBACKS.get(transactionId);
        if (callback == null) {
            return null;
        }
        if (callback.getRequest() != null && callback.getRequest().getOpcode().getCode() != opCode) {
            return null;
        }
        CALLBACKS.remove(transactionId);
        callback.setResponse(response);
        return callback;
    }
}
