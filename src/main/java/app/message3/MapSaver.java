/*
 * Kotlin suspending save of a string-keyed map of Object values.
 */
package app.message3;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface MapSaver {
    Object saveMap(Map<String, Object> options, Continuation $completion);
}
