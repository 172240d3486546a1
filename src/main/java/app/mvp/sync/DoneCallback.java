/*
 * Single-method completion callback that callers trigger through onDone with no arguments.
 */
package app.mvp.sync;

public interface DoneCallback {
    void onDone();
}
