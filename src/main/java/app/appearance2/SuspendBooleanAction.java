/*
 * Suspending action on a boolean whose continuation resumes with a Boolean.
 */
package app.appearance2;

import kotlin.coroutines.Continuation;

public interface SuspendBooleanAction {
    Object run(boolean arg, Continuation<? super Boolean> $completion);
}
