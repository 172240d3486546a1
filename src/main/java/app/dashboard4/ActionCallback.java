/*
 * Single-method callback contract that takes no arguments and returns nothing.
 */
package app.dashboard4;

public interface ActionCallback {
    void invoke();
}
