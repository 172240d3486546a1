/*
 * A callback with no arguments and no result, invoked for its effect.
 */
package app.callbacks;

public interface VoidCallback {
    void invoke();
}
