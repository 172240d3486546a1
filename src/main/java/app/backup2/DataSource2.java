/*
 * Suspend-style contract with fetch and refresh calls that each take a Kotlin Continuation.
 */
package app.backup2;

import kotlin.coroutines.Continuation;

public interface DataSource2 {
    Object fetchData(Continuation continuation);
    Object refreshData(Continuation continuation);
}
