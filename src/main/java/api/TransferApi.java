/*
 * Coroutine-style contract that submits a transfer built from three string arguments.
 */
package api;

import kotlin.coroutines.Continuation;

public interface TransferApi {

    public Object submitTransfer(String first, String second, String third, Continuation continuation);
}
