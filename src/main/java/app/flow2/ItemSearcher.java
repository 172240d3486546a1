/*
 * Kotlin suspending search by text; the Continuation receives the eventual result.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface ItemSearcher {
    Object searchItems(String text, Continuation $completion);
}
