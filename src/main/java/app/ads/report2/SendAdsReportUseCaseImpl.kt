/*
 * Submits an ads report by passing method, id, timestamp, action and stackTrace to the repository,
 * in that order.
 */
package app.ads.report2

import app.ads.domain.AdsRepository
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod

class SendAdsReportUseCaseImpl(
    private val repository: AdsRepository,
) : AdsReportSubmitter {
    override suspend fun submitAdsReport(method: AdsReportMethod, id: String, timestamp: Long, action: String?, stackTrace: Long?) {
        repository.reportAdsMethod(method, id, timestamp, action, stackTrace)
    }
}
