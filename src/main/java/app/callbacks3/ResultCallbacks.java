/*
 * Callbacks for a dismissal, an updated time value and visibility changes.
 */
package app.callbacks3;

public interface ResultCallbacks {

    void onDismissed();

    void onTimeUpdated(long time);

    void onVisibilityChanged(boolean visible);
}
