/*
 * Static logging front end: init picks the LogSink list and threshold, and each call then fans out
 * to those sinks. The helpers map verbose through error onto levels 2 to 6. Before init, loggers
 * is null and level 0, so calls do nothing.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import app.DatabaseSpec;

public abstract class Logger2 {
    /**
     * Null while logging is off; each reader checks before use.
     */
    public static List<LogSink> loggers;
    /**
     * Highest level that isLoggable lets through: 6 passes every helper, 0 passes none.
     */
    public static int level;

    public static void debug(String tag, String message, Object... args) {
        log(3, tag, message, args);
    }

    /**
     * Sets the root logger, every named java.util.logging logger and all their handlers to
     * Level.OFF.
     */
    public static void disableLogging() {
        LogManager logManager = LogManager.getLogManager();
        Logger root = logManager.getLogger("");
        if (root != null) {
            root.setLevel(Level.OFF);
            for (Handler handler : root.getHandlers()) {
                handler.setLevel(Level.OFF);
            }
        }
        Enumeration<String> loggerNames = logManager.getLoggerNames();
        while (loggerNames.hasMoreElements()) {
            String name = loggerNames.nextElement();
            Logger l = Logger.getLogger(name);
            if (l != null) {
                l.setLevel(Level.OFF);
                for (Handler handler : l.getHandlers()) {
                    handler.setLevel(Level.OFF);
                }
            }
        }
    }

    public static void error(String tag, String message, Object... args) {
        log(6, tag, message, args);
    }

    /**
     * After an encrypted init this finds the MemoryLogger, the only LogBuffer in the list;
     * otherwise it returns null.
     */
    public static LogBuffer getBuffer() {
        List<LogSink> sinks = loggers;
        if (sinks != null) {
            for (LogSink sink : sinks) {
                if (sink instanceof LogBuffer) {
                    return (LogBuffer) sink;
                }
            }
        }
        return null;
    }

    public static void info(String tag, String message, Object... args) {
        log(4, tag, message, args);
    }

    public static synchronized void init(DatabaseSpec spec) {
        if (spec.isEncrypted()) {
            // Console sink first, memory sink second; synchronized keeps two init calls from
            // interleaving.
            ArrayList arrayList = new ArrayList();
            loggers = arrayList;
            arrayList.add(new ConsoleLogger());
            loggers.add(new MemoryLogger());
            level = 6;
        } else {
            loggers = null;
            level = 0;
            try {
                // Failures while silencing java.util.logging are ignored so init still completes.
                disableLogging();
            } catch (Exception e) {
            }
        }
    }

    public static boolean isLoggable(int logLevel) {
        // Example: warn is 5; with level 6, 5 <= 6 logs, with level 0 it is dropped.
        return logLevel <= level;
    }

    public static void log(int logLevel, String tag, String message, Object... args) {
        if (isLoggable(logLevel)) {
            // A sink that throws, such as on a bad format string, stops delivery to later sinks
            // for this call.
            try {
                // Reading the field once keeps one list for the whole loop even if init replaces
                // it.
                List<LogSink> sinks = loggers;
                if (sinks != null) {
                    for (LogSink sink : sinks) {
                        sink.log(logLevel, tag, message, args);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ignores level; only ExceptionLogSink sinks receive it, which in init's list means the
     * ConsoleLogger.
     */
    public static void logException(Throwable t) {
        try {
            List<LogSink> sinks = loggers;
            if (sinks != null) {
                for (LogSink sink : sinks) {
                    if (sink instanceof ExceptionLogSink) {
                        ((ExceptionLogSink) sink).logException(t);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void verbose(String tag, String message, Object... args) {
        log(2, tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        log(5, tag, message, args);
    }
}
