/*
 * Keeps one ActivityCallback in a static field, so the getter and setter share it across every
 * instance.
 */
package app.holder;

public final class NavigationHolder {

    public static ActivityCallback callback;

    public static final NavigationHolder INSTANCE = new NavigationHolder();

    public ActivityCallback getCallback() {
        return callback;
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }
}
