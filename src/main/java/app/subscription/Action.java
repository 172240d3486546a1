/*
 * Single-method callback contract whose invoke() takes no argument and returns nothing.
 */
package app.subscription;

public interface Action {
    void invoke();
}
