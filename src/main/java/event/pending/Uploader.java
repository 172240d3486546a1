/*
 * Suspending upload of a named parameter map with a retry strategy and a timeout that may be null.
 */
package event.pending;

import java.util.Map;

import events.retry.EventRetryStrategy;

import kotlin.coroutines.Continuation;

public interface Uploader {
    Object upload(String name, Map<String, Object> params, EventRetryStrategy retryStrategy, Long timeout, Continuation continuation);
}
