/*
 * One suspend-style submission that takes a string, a boxed Long and a raw List.
 */
package app.ads.report2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ReportSubmitter {
    Object submitReport(String str, Long l10, List list, Continuation continuation);
}
