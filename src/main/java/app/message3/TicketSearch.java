/*
 * Kotlin suspending ticket search driven by a single question string.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface TicketSearch {
    Object searchTickets(String question, Continuation $completion);
}
