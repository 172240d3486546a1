/*
 * Callback with no arguments and no result, run only for its effects.
 */
package app.callback3;

public interface VoidAction {
    void invoke();
}
