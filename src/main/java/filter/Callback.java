package filter;

/**
 * Work that DatabaseExecutor runs off the main thread: compute produces the value that
 * database.ResultCallback.onResult then receives.
 */
public interface Callback {
    Object compute();
}
