package events;

/**
 * Told when a stored frequently-used item is saved or changed (onOpen) and when one is removed
 * (onClose); the listeners back the stored items up on either.
 */
public interface ChangeListener {
    void onOpen();

    void onClose();
}
