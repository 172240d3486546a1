/*
 * Single-method callback that callers trigger through onAction with no arguments.
 */
package app.mvp.sync;

public interface ActionListener {
    void onAction();
}
