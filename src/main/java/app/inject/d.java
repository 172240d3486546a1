package app.inject;

/**
 * State check used by the hand-written component bases.
 */
public final class d {
    private d() {
    }

    /**
     * Throws IllegalStateException with the message when the condition is false.
     */
    public static void c(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
