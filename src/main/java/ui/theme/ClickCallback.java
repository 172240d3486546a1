/*
 * Callback with a single no-argument click hook.
 */
package ui.theme;

public interface ClickCallback {
     void onClick();
}
