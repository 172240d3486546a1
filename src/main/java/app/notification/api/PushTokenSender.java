/*
 * Suspend-style contract that takes a token string and a Continuation.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface PushTokenSender {

    Object sendToken(String token, Continuation continuation);
}
