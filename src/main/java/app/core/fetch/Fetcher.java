/*
 * Single-method coroutine loader; load takes a Continuation and returns Object.
 */
package app.core.fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object load(Continuation continuation);
}
