/*
 * Receives throwables; Logger2.logException forwards only to sinks implementing this.
 */
package app.lifecycle;

public interface ExceptionLogSink {
    void logException(Throwable throwable);
}
