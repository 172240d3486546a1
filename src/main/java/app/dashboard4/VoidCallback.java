/*
 * Callback contract that takes no arguments and returns nothing.
 */
package app.dashboard4;

public interface VoidCallback {
    void invoke();
}
