/*
 * Two suspend-style sends, one taking a primitive long and one a String.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface LongSender {
    Object sendLong(long value, Continuation continuation);

    Object sendString(String value, Continuation continuation);
}
