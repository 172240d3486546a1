package filter;

/**
 * Work handed to the database executor: compute runs on the queue's worker thread and its value is
 * passed on to the caller's result callback.
 */
public interface Callback {
    Object compute();
}
