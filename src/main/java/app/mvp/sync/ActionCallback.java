/*
 * Callback with a load hook and a progress-hiding hook, both taking no arguments.
 */
package app.mvp.sync;

public interface ActionCallback {
    void onLoad();

    void hideProgress2();
}
