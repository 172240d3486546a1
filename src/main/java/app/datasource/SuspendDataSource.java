/*
 * Two parameterless suspending fetches, each delivering its result through its continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;

public interface SuspendDataSource {
    Object fetchFirst(Continuation $completion);

    Object fetchSecond(Continuation $completion);
}
