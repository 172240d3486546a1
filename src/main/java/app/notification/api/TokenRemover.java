/*
 * Suspend-style contract that takes a user id string and a Continuation.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface TokenRemover {

    Object removeToken(String userId, Continuation continuation);
}
