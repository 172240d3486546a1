/*
 * One suspend-style call that sends a metric code and a message, with retry, attempt and timestamp
 * values.
 */
package app.ads.report2;

import kotlin.coroutines.Continuation;

public interface MetricsReporter {
    Object submitMetrics(String metricCode, String messageText, long retryAfterMs, Integer maxAttempts, long sentAtMs, Continuation continuation);
}
