/*
 * Log sink that prints each non-empty message as "tag: message" to standard output and prints
 * exception stack traces.
 */
package app.lifecycle;

import java.util.Locale;

public class ConsoleLogger implements LogSink, ExceptionLogSink {
    @Override
    public void log(int logLevel, String tag, String message, Object... args) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Formatting only when arguments are given leaves a message with a literal % untouched.
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        System.out.println(tag + ": " + message);
    }

    @Override
    public void logException(Throwable t) {
        t.printStackTrace();
    }
}
