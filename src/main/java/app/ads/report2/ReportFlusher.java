/*
 * One suspend-style flush whose only argument is the Continuation that receives its result.
 */
package app.ads.report2;

import kotlin.coroutines.Continuation;

public interface ReportFlusher {
    Object flush(Continuation continuation);
}
