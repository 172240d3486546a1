/*
 * Start and stop notifications for an implementing component.
 */
package app.state2;

public interface StateListener {
    void onStart();
    void onStop();
}
