/*
 * Coroutine-style contract that submits a payment from three string arguments, asynchronously.
 */
package api;

import kotlin.coroutines.Continuation;

public interface PaymentRequestApi {

    public Object submitPayment(String first, String second, String third, Continuation continuation);
}
