/*
 * Fetches with no inputs besides the Continuation, returning an untyped Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SuspendFetch {
    Object fetchAll(Continuation continuation);
}
