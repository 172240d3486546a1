/*
 * Implements AdsApi by forwarding each suspend call to one injected collaborator, passing every
 * argument through unchanged and returning that collaborator's result. It keeps no state and adds
 * no checks, so null handling and call order are left to the collaborators.
 */
package app.ads

import app.ads.report2.AdsReportSubmitter
import app.ads.report2.MetricsRecorder
import app.ads.report2.MetricsReporter
import app.ads.report2.ReportFlusher
import app.ads.report2.ReportSubmitter
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod

internal class AdsBannerServiceImpl(
    private val bannersUseCase: ReportSubmitter,
    private val bannersViewUseCase: MetricsRecorder,
    private val clickedBannerUseCase: MetricsReporter,
    private val warmupAdsServiceUseCase: ReportFlusher,
    private val sendAdsReportUseCase: AdsReportSubmitter
): AdsApi {

    /**
     * clearCache is answered by the ReportFlusher's flush, not by any cache held in this class.
     */
    override suspend fun clearCache(): Any? = warmupAdsServiceUseCase.flush()

    override suspend fun getBanners(
        adGroup: String?,
        liveTime: Long?,
        includeNoads: List<*>?
    ): Any? {
        // The untyped Any? result is returned as is, so callers must know its concrete type.
        return bannersUseCase.submitReport(adGroup, liveTime, includeNoads)
    }

    override suspend fun report(
        reason: AdsReportMethod?, bannerId: String?, cached: Long, error: String?, statusCode: Long?
    ) {
        sendAdsReportUseCase.submitAdsReport(reason, bannerId, cached, error, statusCode)
    }

    override suspend fun sendBannerClicked(
        banner: String?, adGroup: String?, cached: Long, reason: Int?, error: Long
    ): Any? {
        // Clicks go to the MetricsReporter and views to the MetricsRecorder. Both take the same
        // argument list, so swapping them would still compile.
        return clickedBannerUseCase.submitMetrics(banner, adGroup, cached, reason, error)
    }

    override suspend fun sendBannerViewed(
        banner: String?, adGroup: String?, cached: Long, reason: Int?, error: Long
    ): Any? {
        return bannersViewUseCase.recordMetrics(banner, adGroup, cached, reason, error)
    }
}
