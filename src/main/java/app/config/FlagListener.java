/*
 * Listener contract notified with the new boolean state when a flag changes.
 */
package app.config;

public interface FlagListener {
    void onFlagChanged(boolean enabled);
}
