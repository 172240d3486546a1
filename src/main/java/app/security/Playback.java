/*
 * Contract for starting and stopping, and for querying the running, paused and ready states.
 */
package app.security;

public interface Playback {
    void start();

    boolean isRunning();

    void stop();

    boolean isPaused();

    boolean isReady();
}
