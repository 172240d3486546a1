package app.inject;

/**
 * Returns the given value as is.
 */
public abstract class Identity {

    public static Object passThrough(Object value) {
        // Returns the same reference, null included. Nothing is copied or checked.
        return value;
    }
}
