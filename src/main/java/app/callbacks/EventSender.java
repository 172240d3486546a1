/*
 * Sends an event by id, with a reliability flag and a nullable expiry, as a Kotlin suspending
 * call.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;

public interface EventSender {

    Object send(String eventId, boolean reliable, Long expireAt, Continuation continuation);
}
