/*
 * Suspending-style contract that receives only a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendSyncAll {
    Object syncAll(Continuation continuation);
}
