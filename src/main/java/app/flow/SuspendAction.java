/*
 * Declares one callback that takes a Kotlin coroutine Continuation and returns an untyped Object.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface SuspendAction {

    Object run(Continuation cont);

}
