/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package app.callback4;

public interface Invokable {
    void invoke();
}
