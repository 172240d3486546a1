package f.i.a.l.b;

import app.logging.AppLogger;

/** The push registration's log: messages and exceptions go to the app's logger. */
public final class GCMLogger {
    private GCMLogger() {
    }

    public static void log(String tag, String message) {
        AppLogger.logInfo(tag + ": " + message);
    }

    public static void logException(Throwable e) {
        AppLogger.logException(e);
    }
}
