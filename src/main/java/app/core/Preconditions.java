/*
 * Static guards that throw an IOException or an IllegalStateException carrying the given message
 * when a condition is false.
 */
package app.core;

import java.io.IOException;

/**
 * Argument checks that throw standard exceptions.
 */
public abstract class Preconditions {

    /**
     * Does nothing when ok is true.
     */
    public static void checkIo(boolean ok, String msg) throws IOException {
        if (!ok) {
            throw new IOException(msg);
        }
    }

    public static void checkState(boolean ok, String msg) {
        if (!ok) {
            throw new IllegalStateException(msg);
        }
    }
}
