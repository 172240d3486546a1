/*
 * Kotlin suspending balance load; the Object is a result or the suspension marker.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface BalanceLoader {
    Object loadBalance(Continuation $completion);
}
