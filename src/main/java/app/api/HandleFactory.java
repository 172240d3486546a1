/*
 * enqueue takes a ResultListener and returns a DisposableSink to the caller.
 */
package app.api;

public interface HandleFactory {
    DisposableSink enqueue(ResultListener resultListener);
}
