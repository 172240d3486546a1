/*
 * Kotlin suspending cache clear, completed by resuming the supplied Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface CacheCleaner {
    Object clearCache(Continuation $completion);
}
