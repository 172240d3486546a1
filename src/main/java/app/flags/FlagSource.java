package app.flags;

/**
 * A feature switch: tells whether the feature is on.
 */
public interface FlagSource {
    boolean isEnabled();
}
