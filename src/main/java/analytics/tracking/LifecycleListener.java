/*
 * Listener contract notified once when something starts and once when it stops.
 */
package analytics.tracking;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
