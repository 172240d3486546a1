/*
 * Suspend-style contract that takes a task id, a delay, an expedited flag and a Continuation.
 */
package app.notification.api;

import kotlin.coroutines.Continuation;

public interface ScheduledTaskSender {

    Object scheduleTask(String id, long delay, boolean isExpedited,
                        Continuation continuation);
}
