/*
 * Coroutine-style contract that fetches the lookup value for one string key.
 */
package api;

import kotlin.coroutines.Continuation;

public interface LookupApi {

    public Object fetchLookup(String key, Continuation continuation);
}
