package callbacks;

/**
 * Told when the user clears an input with its clear icon.
 */
public interface ClearCallback {
    void call();
}
