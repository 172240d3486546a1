/*
 * Kotlin suspending fetch keyed by a single String argument named callSfx.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface NoticeFetcher {
    Object fetchNotice(String callSfx, Continuation $completion);
}
