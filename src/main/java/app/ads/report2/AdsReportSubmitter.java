/*
 * One suspend-style call that submits an ads report from a method, two strings, a long and a boxed
 * Long.
 */
package app.ads.report2;

import ir.welvotra.android.core.ads.domain.model.AdsReportMethod;

import kotlin.coroutines.Continuation;

public interface AdsReportSubmitter {
    Object submitAdsReport(AdsReportMethod adsReportMethod, String str, long j10, String str2, Long l10, Continuation continuation);
}
