/*
 * Suspending report of a name, value and string parameters, resolving to Boolean.
 */
package event.pending;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Reporter {
    Object report(String name, String value, Map<String, String> params, Continuation<? super Boolean> continuation);
}
