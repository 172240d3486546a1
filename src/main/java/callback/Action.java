package callback;

/**
 * A step run with one value, such as the answer of a retry/cancel dialog.
 */
public interface Action {
    void call(Object value);
}
