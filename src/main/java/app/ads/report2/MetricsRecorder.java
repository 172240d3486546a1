/*
 * Suspend-style recording call with the same parameter shape as MetricsReporter.submitMetrics.
 */
package app.ads.report2;

import kotlin.coroutines.Continuation;

public interface MetricsRecorder {
    Object recordMetrics(String str, String str2, long j10, Integer num, long j11, Continuation continuation);
}
