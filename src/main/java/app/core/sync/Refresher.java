/*
 * Coroutine refresh contract; refresh takes a Continuation and returns Object.
 */
package app.core.sync;

import kotlin.coroutines.Continuation;

public interface Refresher {
    Object refresh(Continuation continuation);
}
