/*
 * Suspend-style logout contract that takes a Continuation and returns an Object.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface Logout {

    Object logout(Continuation continuation);
}
