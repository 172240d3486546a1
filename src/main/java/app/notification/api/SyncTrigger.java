/*
 * Suspend-style contract that takes only a Continuation and returns an Object.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface SyncTrigger {

    Object triggerSync(Continuation continuation);
}
