package app.inject;

/**
 * Simple null/state checks.
 */
public abstract class Preconditions {

    /**
     * Throws a NullPointerException if the value is null, otherwise returns it.
     */
    public static Object requireNonNull(Object value) {
        //noinspection ResultOfMethodCallIgnored
        value.getClass();
        // Returns the same reference it received, so calls can be chained inline.
        return value;
    }

    /**
     * Null-guard with a custom message for easier debugging at crash time.
     *
     * Usage:
     * {@code Preconditions.requireNonNullMessage(callback, "passed value null");}
     */
    public static Object requireNonNullMessage(Object value, String callbackName) {
        if (value == null) {
            // The second argument becomes the exception message, so pass the name of the value
            // being checked.
            throw new NullPointerException(callbackName);
        }
        return value;
    }

    /**
     * Precondition check with formatted error message.
     */
    public static void checkState(boolean condition,
                           String errorMessageTemplate,
                           Object... errorMessageArgs) {
        if (!condition) {
            // String.format runs only when the check fails. A passing check never formats, and the
            // argument array is still built by the caller.
            throw new IllegalStateException(
                    String.format(errorMessageTemplate, errorMessageArgs)
            );
        }
    }
}
