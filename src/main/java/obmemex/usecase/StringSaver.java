/*
 * Suspend-style save of one String, with the result returned as Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringSaver {
    Object saveString(String value, Continuation continuation);
}
