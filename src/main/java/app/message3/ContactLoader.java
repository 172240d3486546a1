/*
 * Kotlin suspending contacts load that returns a value or the suspension marker.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface ContactLoader {
    Object loadContacts(Continuation $completion);
}
