package app.api;

/**
 * Each call builds a DisposableSink tied to the given listener.
 */
public interface HandleFactory {
    DisposableSink newHandle(ResultListener resultListener);

    default DisposableSink enqueue(ResultListener resultListener) {
        return newHandle(resultListener);
    }
}
