package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.telemetry.LogLevel2;
import app.telemetry.SentryReporter;

import java.util.Map;

/*
 * Forwards log messages and exceptions to Firebase Crashlytics and SentryReporter.
 */
public final class AppLogger {

    /*
     * When true, all logging calls are no-ops.
     */
    public static boolean disabled;

    /**
     * Logs informational messages.
     * @param message The message to log
     */
    public static void logInfo(String message) {
        // Passes no extras, so the message goes to captureMessage.
        INSTANCE.log2(message, LogLevel2.InfoLevel.INSTANCE, null);
    }

    /**
     * Logs warning messages.
     * @param message The message to log
     */
    public static void logWarning(String message) {
        INSTANCE.log2(message, LogLevel2.ErrorLevel.INSTANCE, null);
    }

    /**
     * Logs exceptions to both Firebase Crashlytics and SentryReporter.
     * @param e The exception to log
     */
    public static void logException(Throwable e) {
        // While disabled, or when the exception is null, nothing is sent to either service.
        if (disabled || e == null) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(e);
        SentryReporter.INSTANCE.captureException(e);
    }

    /**
     * Logs the message to Crashlytics and passes it to SentryReporter, with extras when given.
     * @param message The message to log
     * @param level The log level
     * @param extras Optional extra data
     */
    public final void log2(String message, LogLevel2 level, Map extras) {
        if (disabled || message == null) {
            return;
        }
        // Always recorded in the Crashlytics log. Sentry then gets exactly one capture: the return
        // prevents a second capture without extras.
        FirebaseCrashlytics.getInstance().log(message);
        if (extras != null) {
            SentryReporter.INSTANCE.captureMessageWithExtras(message, level, extras);
            return;
        }
        SentryReporter.INSTANCE.captureMessage(message, level);
    }

    /**
     * Singleton instance of AppLogger.
     */
    public static final AppLogger INSTANCE = new AppLogger();
}
