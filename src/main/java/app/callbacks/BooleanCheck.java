/*
 * A no-argument callback that returns a boolean each time it is invoked.
 */
package app.callbacks;

public interface BooleanCheck {
    boolean invoke();
}
