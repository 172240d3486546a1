/*
 * Kotlin suspending store of one token string, completed through the Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface TokenStore {
    Object storeToken(String token, Continuation $completion);
}
