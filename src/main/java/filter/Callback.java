package filter;

/**
 * Work handed to the database executor: compute runs on its worker thread and returns the value
 * that is then delivered to the caller.
 */
public interface Callback {
    Object compute();
}
