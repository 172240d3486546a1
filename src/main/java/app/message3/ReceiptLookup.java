/*
 * Kotlin suspending lookup by a tracking-number string, resumed through the Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface ReceiptLookup {
    Object findReceipt(String trackingNumber, Continuation $completion);
}
