/*
 * Another callback contract with no arguments and no result, shaped like VoidCallback.
 */
package app.dashboard4;

public interface VoidCallbackAlt {
    void invoke();
}
