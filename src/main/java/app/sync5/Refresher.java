/*
 * Suspending refresh that takes no arguments and completes with Unit.
 */
package app.sync5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Refresher {
    Object refresh(Continuation<? super Unit> cont);
}
