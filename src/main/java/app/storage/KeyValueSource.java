/*
 * Loads the value stored under a string key through one Kotlin suspend function called from Java.
 */
package app.storage;

import kotlin.coroutines.Continuation;

public interface KeyValueSource {
    Object loadValue(String str, Continuation continuation);
}
