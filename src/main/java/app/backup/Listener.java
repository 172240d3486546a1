/*
 * Callback pair that signals an open event and a close event.
 */
package app.backup;

public interface Listener {
    void onOpen();

    void onClose();
}
