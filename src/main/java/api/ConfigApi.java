/*
 * Coroutine-style contract that fetches configuration asynchronously, taking no arguments besides
 * the continuation.
 */
package api;

import kotlin.coroutines.Continuation;

public interface ConfigApi {

    public Object fetchConfig(Continuation continuation);
}
