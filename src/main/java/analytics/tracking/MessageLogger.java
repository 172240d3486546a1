/*
 * Single-method contract that accepts one string message for logging.
 */
package analytics.tracking;

public interface MessageLogger {
    void logMessage(String value);
}
