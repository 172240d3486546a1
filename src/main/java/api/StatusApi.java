/*
 * Coroutine-style contract that fetches the status for one string id, asynchronously.
 */
package api;

import kotlin.coroutines.Continuation;

public interface StatusApi {

    public Object fetchStatus(String id, Continuation continuation);
}
