/*
 * Contract for scheduling Command callbacks after a timeout, with cancel, reset, reschedule and a
 * scheduleIfAbsent variant that returns a boolean.
 */
package app.command;

import callback.Command;

public interface TimerScheduler {
    void cancel(long timeout);
    void reschedule(long timeout, Command callback);
    boolean scheduleIfAbsent(long timeout, Command callback);
    void schedule(long timeout, Command callback);
    void reset(long timeout);
}
