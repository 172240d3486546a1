/*
 * Suspend-style contract that processes a raw List, given a Kotlin Continuation.
 */
package app.changelog;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ListProcessor {
    Object process(List list, Continuation continuation);
}
