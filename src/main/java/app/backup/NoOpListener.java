/*
 * Listener implementation whose open and close callbacks both do nothing.
 */
package app.backup;

public final class NoOpListener implements Listener {

    @Override public void onOpen() {}

    @Override public void onClose() {}
}
