/*
 * A no-argument action that runs for its side effects and returns nothing.
 */
package app.callbacks;

public interface VoidAction {
    void invoke();
}
