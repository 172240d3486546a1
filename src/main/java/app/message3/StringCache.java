/*
 * Kotlin suspending call that stores one String, finished through the Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface StringCache {
    Object cacheString(String value, Continuation $completion);
}
