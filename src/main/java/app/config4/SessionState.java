/*
 * State contract with two boolean flags, a suspend-style run and two long timestamps.
 */
package app.config4;

import kotlin.coroutines.Continuation;

public interface SessionState {
    boolean isActive();

    Object run(Continuation continuation);

    long getStartTime();

    long getEndTime();

    boolean isRunning();
}
