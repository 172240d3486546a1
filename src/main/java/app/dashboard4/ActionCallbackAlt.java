/*
 * A second callback contract with no arguments and no result, shaped like ActionCallback.
 */
package app.dashboard4;

public interface ActionCallbackAlt {
    void invoke();
}
