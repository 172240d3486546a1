/*
 * Single-method callback that callers trigger through onRefresh with no arguments.
 */
package app.mvp.sync;

public interface RefreshListener {
    void onRefresh();
}
