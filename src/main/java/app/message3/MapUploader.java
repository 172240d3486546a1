/*
 * Kotlin suspending upload that takes a string-keyed map of Object values.
 */
package app.message3;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface MapUploader {
    Object uploadMap(Map<String, Object> options, Continuation $completion);
}
