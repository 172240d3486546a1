/*
 * Suspend-style fetch contract that takes a Kotlin Continuation and returns an Object.
 */
package app.subscription;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
