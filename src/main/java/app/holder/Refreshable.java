/*
 * Declares a single refresh call that takes no arguments and returns nothing.
 */
package app.holder;

public interface Refreshable {
    void refresh();
}
