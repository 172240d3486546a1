/*
 * Callback contract with no arguments that returns a primitive int.
 */
package app.dashboard4;

public interface IntCallback {
    int invoke();
}
