/*
 * Receives one log call: an int level, a tag, and a format string with optional arguments.
 */
package app.lifecycle;

public interface LogSink {
    void log(int level, String tag, String message, Object... args);
}
